package unnamed

/**
 * Whether the sign-in forms drop what was typed the next time they are shown: [request] asks for
 * it (after a sign-out or a finished sign-in), the form checks [shouldClean] and calls [reset] so
 * one request clears them once.
 */
class ShouldCleanProvider {
    @Volatile
    private var pending = false

    fun request() {
        pending = true
    }

    fun shouldClean(): Boolean = pending

    fun reset() {
        pending = false
    }
}
