package unnamed

// The robot screen's dialog requests that DialogsProvider carries to the screen.

/** Shows the loading dialog; [dialogIdentification] tells which operation waits. */
data class ShowLoadingEvent(val dialogIdentification: String)

/** Closes the dialog shown. */
object DismissEvent

data class ShowErrorEvent(val message: String)

/** An error with a retry button, which runs [confirmPositive]. */
data class ShowRetryEvent(val error: String, val confirmPositive: () -> Unit)

data class ShowNetworkErrorEvent(
    val title: String,
    val positiveClickAction: () -> Unit,
    val negativeClickAction: () -> Unit,
)

/** An information dialog; with [removeHeaderMargin] the header sits right on the title. */
data class ShowInfoEvent(
    val description: String,
    val title: String,
    val header: String,
    val removeHeaderMargin: Boolean,
)

/** The information alert with its "don't show again" choice. */
data class HideInfoEvent(val dontShowAgainAction: () -> Unit, val positiveAction: () -> Unit)

/** Asks whether the robot's unsent bet [bet] (its id) is to be placed now. */
data class AddRobotBetEvent(
    val positiveClickAction: () -> Unit,
    val bet: String,
    val negativeClickAction: () -> Unit,
    val onDismiss: () -> Unit,
)
