package unnamed

/**
 * errorDescription is a string resource id shown as the subtitle. onRetry runs from the OK button.
 */
class ErrorDialogConfigurator(
    private val errorDescription: Int,
    private val onRetry: () -> Unit
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.apply {
            setIconRes(R.drawable.ic_error_big)
            setTitleRes(R.string.error_connecting_to_the_platform_title)
            setTextRes(R.string.error_connecting_to_the_platform_description)
            configureActionButton(R.string.darken_alert_dialog_ok, RetryAction(onRetry))
            subtitleRes = errorDescription
        }
    }
}
