/*
 * Emits the permission grant result into the view model's alert state.
 */
package unnamed

suspend fun LaunchAppFragmentBase.permissionResultContinuation(isGranted: Boolean) {
    viewModel.alertState.emit(isGranted)
}
