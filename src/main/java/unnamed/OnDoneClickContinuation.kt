package unnamed

class OnDoneClickContinuation(
    private val provider: RobotRiskManagementViewModelBase
) {
    /**
     * May suspend until the loss-limit flow accepts NONE, which clears both fields' focus.
     */
    suspend fun onDone() {
        provider.lossLimitEventFlow.emit(LimitFieldState.NONE)
    }
}
