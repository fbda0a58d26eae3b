package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Logs the user out: every handler clears its part of the state, then every callback added by
 * screens and sign-in use cases runs. A logout the user asked for also emits on logoutEvents,
 * which MainActivity collects to open the auth screen.
 */
class LogoutManager(
    private val handlers: Set<LogoutHandler>,
    private val logoutEvents: MutableSharedFlow<Unit>,
) {
    val callbacks: MutableList<suspend () -> Unit> = mutableListOf()

    fun addOnLogout(block: suspend () -> Unit) {
        callbacks.add(block)
    }

    suspend fun logout(byUser: Boolean = false) {
        for (handler in handlers) {
            handler.logout()
        }
        // A copy, so a callback may add another one while this runs.
        for (callback in callbacks.toList()) {
            callback()
        }
        if (byUser) {
            logoutEvents.emit(Unit)
        }
    }
}
