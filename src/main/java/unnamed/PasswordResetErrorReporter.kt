package unnamed

class PasswordResetErrorReporter(
    private val viewModel: EmailEntryViewModel,
    private val titleRes: Int,
    private val message: String,
    private val positiveTextRes: Int,
    private val negativeTextRes: Int,
    private val iconRes: Int,
    private val errorCode: Int?,
    private val onDismiss: () -> Unit,
) {
    suspend fun run(){
        // errorCode may be null. Dismissal is reported through onDismiss only.
        val model = DialogModel.RetryDialog(
            titleRes = titleRes,
            positiveTextRes = positiveTextRes,
            negativeTextRes = negativeTextRes,
            icon = iconRes,
            errorCode = errorCode,
            message = message,
            onDismiss = onDismiss
        )
        // The second argument is always null here.
        viewModel.showAlertDialogUseCase.show(model, null)
    }
}
