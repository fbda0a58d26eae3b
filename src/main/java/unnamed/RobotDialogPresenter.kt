package unnamed

/**
 * Shows the robot screen's dialogs: [dialogManager] the alerts, [bottomSheetManager] the maximum
 * profit bottom sheet. Both are bound by the activity that hosts the screen.
 */
class RobotDialogPresenter(
    val dialogManager: RobotDialogManager,
    val bottomSheetManager: RobotBottomSheetManager,
)

/** The robot screen's alerts; one is shown at a time, a new one in place of the last. */
interface RobotDialogManager {
    fun showLoading(dialogIdentification: String)
    fun dismissDialog()
    fun showError(message: String)
    fun showRetryDialog(error: String, confirmPositive: () -> Unit)
    fun showNetworkError(title: String, positiveClickAction: () -> Unit, negativeClickAction: () -> Unit)
    fun showInfoDialog(description: String, title: String, header: String, removeHeaderMargin: Boolean)
    fun dismissAll()
    fun showAlert(primaryAction: () -> Unit, secondaryAction: () -> Unit = {})
    fun hideAlert(dontShowAgainAction: () -> Unit, positiveAction: () -> Unit)
    fun showWithAction(positiveClickAction: () -> Unit, bet: String, negativeClickAction: () -> Unit, onDismiss: () -> Unit)
    fun showRetry(onOkClick: () -> Unit)
}

/** The bottom sheet telling that the maximum profit is reached: [earned] of [profitLimit]. */
interface RobotBottomSheetManager {
    fun showBottomSheet(earned: String, profitLimit: String, passiveBtnCallback: () -> Unit)
}
