package unnamed

/**
 * Builds the loss-limit sheet data, then suspends while emitting it to lossLimitBlockFlow.
 */
private suspend fun RobotRiskManagementViewModelBase.ShowLossLimitBlockedDialogSuspend() {
    val dialogData = robotBottomSheetDialogsDataFactory.create(RobotDialogType.LossLimit)

    lossLimitBlockFlow.emit(dialogData)
}
