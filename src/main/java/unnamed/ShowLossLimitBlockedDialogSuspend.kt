/*
 * Creates dialog data for the loss-limit case and emits it to lossLimitBlockFlow.
 */
package unnamed

internal suspend fun RobotRiskManagementViewModelBase.showLossLimitBlockedDialogSuspend() {
    val dialogData = robotBottomSheetDialogsDataFactory.create(RiskLimitType.LossLimit)

    lossLimitBlockFlow.emit(dialogData)
}
