/*
 * Shows a retry dialog through the email entry view model's alert use case. The dialog model is
 * built only from errorCode and onDismiss.
 */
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
        // A null errorCode shows as 0; the dialog's try-again runs onDismiss.
        val model = DialogModel.RetryDialog(errorCode = errorCode ?: 0, action = onDismiss)
        viewModel.showAlertDialogUseCase.show(model, null)
    }
}
