package unnamed

class AlertDialogHandler(
    showAlertDialogUseCase: ShowAlertDialogUseCase,
) : BaseAlertDialogHandler(showAlertDialogUseCase) {

    /**
     * Dialogs shown through this handler report themselves as not dismissable.
     */
    override fun isDismissable(): Boolean = false
}
