package unnamed

/**
 * Enabled users get the loss-limit event; everyone else sees the blocked dialog.
 */
internal suspend fun RobotRiskManagementViewModelBase.onLossLimitClick() {
    if (appData.isUserEnabled.value) {
        lossLimitEventFlow.emit(LimitEventType.LOSS)
    } else {
        launchInViewModelScope { showLossLimitBlockedDialogSuspend() }
    }
}
