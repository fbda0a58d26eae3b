package unnamed

/**
 * Reports whether the user gets the app's notifications: the state at start (all channels, some,
 * none) and the answers to the notification permission request (Android 13 and later).
 */
interface NotificationPermissionAnalytics {
    /** Checks the notification state, reports it, and reports a downgrade since the last check. */
    fun reportStartState()

    suspend fun handleEvent(event: StartupBranchContinuation)

    // Below Android 13 notifications need no runtime permission, so there is no request to report.
    fun onPermissionRequestShown() {}

    fun onPermissionRequestComplete(isGranted: Boolean) {}

    fun onPermissionAlreadyGranted() {}

    fun onPermissionRequestBlocked() {}
}

/** The start-up step after which the notification state is checked and reported again. */
object StartupBranchContinuation
