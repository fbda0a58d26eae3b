package unnamed

import kotlinx.coroutines.flow.update

/**
 * Suspend block of the demo account click.
 */
        internal suspend fun demoAccountClick(viewModel: RobotAccountSelectionViewModelBase) {
            // Hands the demo account mode to the use case and waits until it is done
            (viewModel.accountModeUseCase as AccountModeUseCaseImpl).selectAccountMode { AccountMode.DEMO }
            // Runs only after the mode switch returns. The balance item becomes selected, and
            // neither item stays in the real group.
            viewModel.apply {
                accountTypeFlow.update { it.copy(isSelected = false, isRealGroup = false) }
                balanceFlow.update { it.copy(isSelected = true, isRealGroup = false) }
                onAccountModeSelected(AccountMode.DEMO)
            }
        }
