/*
 * Sends the current account mode to changeAccountMode, together with the user's matching balance
 * id, or 0 when there is no user.
 */
package unnamed

class RobotAccountSelectionChangeModeCollector(
    private val viewModel: RobotAccountSelectionViewModelBase
) {
    suspend fun collect() {
        val mode = viewModel.accountModeUseCase.accountModeFlow.value
        val accountId = viewModel.let {
            // The id is the real balance id only for REAL, while the mode string is "demo" only
            // for DEMO. For example, REAL with realBalanceId 42 sends ("real", 42).
            if (it.accountModeUseCase.accountModeFlow.value == AccountMode.REAL) {
                it.appData.userState.value?.realBalanceId ?: 0L
            } else {
                it.appData.userState.value?.demoBalanceId ?: 0L
            }.toLong()
        }
        viewModel.apply {
            this.userRepository.accountModeDataSource.changeAccountMode(
                mode = if (mode == AccountMode.DEMO) "demo" else "real",
                accountId = accountId
            )
        }
    }
}
