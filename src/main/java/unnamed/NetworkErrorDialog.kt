/*
 * Fills a dialog builder for a missing-connection error, with a retry button that runs retryAction
 * and a cancel button.
 */
package unnamed

class NetworkErrorDialog(
    private val iconRes: Int,
    private val retryAction: () -> Unit
) : (DialogConfig.Builder) -> Unit {

    override fun invoke(builder: DialogConfig.Builder) {
        with(builder) {
            setTextRes(R.drawable.ic_network_error_48)
            setIconRes(StringResourceIds.error_no_internet_title)
            setTitleRes(StringResourceIds.error_no_internet_description)
            configureActionButton(StringResourceIds.try_again_text,
                action = retryAction
            )
            configurePassiveAction(StringResourceIds.cancel_text)
            // Assigned after the setters, so config.iconRes ends up holding the constructor's
            // value.
            config.iconRes = iconRes
        }
    }
}
