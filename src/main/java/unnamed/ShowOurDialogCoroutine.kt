/*
 * Builds a permission dialog from the view model's title and message providers and hands it to the
 * view model's alert dialog use case, with onConfirm as the active action.
 */
package unnamed

/** Shows the permission dialog; cancelling and dismissing both run [onCancel] */
internal suspend fun showOurDialogCoroutine(
    viewModel: AccountVerificationViewModelBase,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
) {
    viewModel.showAlertDialogUseCase.show(
        DialogModel.PermissionDialog(
            viewModel.permissionDialogResProviderApi.title,
            viewModel.permissionDialogResProviderApi.message,
            activeAction = onConfirm,
            passiveAction = onCancel,
            dismissAction = onCancel
        ),
        null,
        null
    )
}
