package unnamed

/**
 * The platform's connection error. errorDescription is the error code shown as the subtitle.
 * onRetry runs from the OK button. As in the app's other dialog builders, iconRes holds the title's
 * string id, titleRes the text's and textRes the image's drawable id.
 */
class ErrorDialogConfigurator2(
    private val errorDescription: Int,
    private val onRetry: () -> Unit
) : (DialogConfig.Builder) -> Unit {
    override fun invoke(builder: DialogConfig.Builder) {
        builder.apply {
            setIconRes(R.string.error_connecting_to_the_platform_title)
            setTitleRes(R.string.error_connecting_to_the_platform_description)
            setTextRes(R.drawable.ic_error_big)
            configureActionButton(R.string.darken_alert_dialog_ok, action = RetryAction(onRetry))
            subtitleRes = errorDescription
        }
    }
}
