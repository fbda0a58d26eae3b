/*
 * Emits one Unit on the view model's requestChannel.
 */
package unnamed

internal suspend fun WebViewPermissionViewModel.onSystemDialogBlocked() {
    requestChannel.emit(Unit)
}
