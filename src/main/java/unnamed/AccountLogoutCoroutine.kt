/*
 * Logs out by delegating to the view model's account callbacks.
 */
package unnamed

internal suspend fun AccountLogoutViewModelBase.logoutCoroutine() {
    accountCallbacks.logout()
}
