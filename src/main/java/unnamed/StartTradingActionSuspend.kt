/*
 * Starts robot trading and marks the view model as processing on every path. askConfirmation gets
 * whether trading is already enabled; if it returns true, the confirmed action launches. Otherwise
 * a real account whose deal checks have not passed gets the deal dialog and a report event, and
 * any other account launches the action.
 */
package unnamed

import kotlinx.coroutines.flow.last

internal class StartTradingActionSuspend(
    private val viewModel: RobotCommonActionViewModelBase
) {

    suspend operator fun invoke() {
        val hasConflict = viewModel.tradingState.enabled.value
        when {
            viewModel.robotTrading.dialogs.askConfirmation(hasConflict) -> {
                viewModel.launchAction(ConfirmedTradingAction(viewModel, null))
                viewModel.setProcessing(true)
            }
            else -> {
                // last() suspends until each flow completes.
                if (viewModel.accountModeProvider.getAccountMode().last() == AccountMode.REAL && !viewModel.dealChecks.flow().last()) {
                    viewModel.dealDialog.show()
                    viewModel.reporter.sendSafelyWithDefaults(RegistrationEventType.SHOW_DEAL_CONFIRM)
                    viewModel.setProcessing(true)
                } else {
                    viewModel.launchAction(ConfirmedTradingAction(viewModel, null))
                    viewModel.setProcessing(true)
                }
            }
        }
    }
}
