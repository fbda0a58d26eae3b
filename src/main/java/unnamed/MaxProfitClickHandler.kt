/*
 * Routes the maximum profit click: if profit limits are allowed, it emits MAXIMUM_PROFIT;
 * otherwise it shows the blocked dialog.
 */
package unnamed

class MaxProfitClickHandler(private val viewModel: RobotRiskManagementViewModel) {
    suspend fun handle() {

        val allowed = viewModel.featureFlagValueManager.getProfitLimitAllowed()

        if (allowed) {
            viewModel.lossLimitEventFlow.emit(LimitFieldState.MAXIMUM_PROFIT)
        } else {
            viewModel.showProfitLimitBlockedDialog()
        }
    }
}
