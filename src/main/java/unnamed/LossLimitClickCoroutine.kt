/*
 * Opens the loss limit field for enabled users; otherwise it shows the blocked-limit dialog.
 */
package unnamed

internal suspend fun RobotRiskManagementViewModelBase.onLossLimitClick() {
    if (appData.isUserEnabled.value) {
        lossLimitEventFlow.emit(LimitFieldState.LOSS_LIMIT)
    } else {
        launchAction { showLossLimitBlockedDialogSuspend() }
    }
}
