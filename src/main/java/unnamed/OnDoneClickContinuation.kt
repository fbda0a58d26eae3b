package unnamed

class OnDoneClickContinuation(
    private val provider: RobotRiskManagementViewModelBase
) {
    /**
     * May suspend until the loss-limit flow accepts the CLEAR action.
     */
    suspend fun onDone() {
        provider.lossLimitEventFlow.emit(LimitFieldState.NONE)
    }
}
