package unnamed

/**
 * Body of the coroutine started by defaultLaunch: runs [block].
 */
internal suspend fun defaultLaunch(block: suspend () -> Unit) {
    // Exceptions and cancellation from block reach the caller unchanged.
    block()
}
