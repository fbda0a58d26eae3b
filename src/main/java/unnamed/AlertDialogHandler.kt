package unnamed

class AlertDialogHandler(
    showAlertDialogUseCase: ShowAlertDialogUseCase,
) : BaseAlertDialogUseCase(showAlertDialogUseCase) {

    /**
     * Off here, so page progress comes from the callback's value, not the WebView's own.
     */
    override fun isEnabled(): Boolean = false
}
