package unnamed

class NetworkErrorDialog(
    private val iconRes: Int,
    private val retryAction: () -> Unit
) : (DialogConfig.Builder) -> Unit {

    override fun invoke(builder: DialogConfig.Builder) {
        with(builder) {
            imageRes(DrawableIds2.ic_network_error_48)
            title(StringResourceIds.error_no_internet_title)
            subtitle(StringResourceIds.error_no_internet_description)
            // Try again runs retryAction; the cancel button has no action attached.
            primaryButton(StringResourceIds.try_again_text,
                action = RetryAction(retryAction)
            )
            secondaryButton(StringResourceIds.cancel_text)
            // Applied after the builder calls, so iconRes is set apart from the fixed image above.
            params.iconRes = iconRes
        }
    }
}
