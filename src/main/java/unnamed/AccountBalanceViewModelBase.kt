/*
 * Exposes the signed-in user's balance as a flow and handles the deposit and withdraw taps. The
 * balance flow turns each user-state value into a balance paired with the currency, or null when
 * there is no user. Both click handlers check things in the same order: first whether the user is
 * enabled, then whether the close state is disconnected, then one read of the network status. A
 * disconnected close state or an unavailable network emits Unit on eventFlowA instead of opening a
 * screen.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AccountBalanceViewModelBase(
    private val appDataRepository: AppDataRepository,
    private val accountCallbacks: AccountCallbacks,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
) : AccountBalanceViewModel() {

    /**
     * The currency is read only when the user state emits, so a currency change on its own
     * produces no new balance value.
     */
    override val balanceFlow: Flow<BalanceWithCurrency?> = BalanceFlow(appDataRepository.userState, this)

    override fun onDepositClick() {
        viewModelScope.launch {
            // This check comes first, so a disabled user is sent to activation even when offline.
            if (!appDataRepository.isUserEnabled.value) {
                accountCallbacks.openAccountActivation()
            } else if (appDataRepository.closeStateFlow.value.let { state -> state != null && state.isDisconnected() }) {
                appDataRepository.eventFlowA.emit(Unit)
            } else {
                // Takes a single status value (null until the first network callback).
                val status = appDataRepository.connectionStatusProvider.connectionStatusFlow.first()
                // Any status other than Unavailable opens the deposit screen, including a null
                // status that arrives before the first callback.
                if (status != NetworkStatus.Unavailable) {
                    accountCallbacks.openDeposit()
                } else {
                    appDataRepository.eventFlowA.emit(Unit)
                }
            }
        }
    }

    override fun onWithdrawClick() {
        viewModelScope.launch {
            if (!appDataRepository.isUserEnabled.value) {
                // Unlike deposit, a disabled user here gets a dialog whose action holds this view
                // model, not a direct route to activation.
                val dialogModel = DialogModel.ActiveActionDialog(WithdrawDialogAction(this@AccountBalanceViewModelBase))

                showAlertDialogUseCase.show(dialogModel, null, null)
            } else if (appDataRepository.closeStateFlow.value.let { state -> state != null && state.isDisconnected() }) {
                appDataRepository.eventFlowA.emit(Unit)
            } else {
                val status = appDataRepository.connectionStatusProvider.connectionStatusFlow.first()
                if (status != NetworkStatus.Unavailable) {
                    accountCallbacks.openWithdrawal()
                } else {
                    appDataRepository.eventFlowA.emit(Unit)
                }
            }
        }
    }

    private class BalanceFlow(
        private val userState: StateFlow<CommonUser?>,
        private val viewModel: AccountBalanceViewModelBase,
    ) : Flow<BalanceWithCurrency?> {
        override suspend fun collect(collector: FlowCollector<BalanceWithCurrency?>) {
            // Each new collector starts its own collection of userState, and because that is a
            // StateFlow it suspends until cancelled.
            userState.collect(BalanceMapCollector(collector, viewModel))
        }

        private class BalanceMapCollector(
            private val collector: FlowCollector<BalanceWithCurrency?>,
            private val viewModel: AccountBalanceViewModelBase,
        ) : FlowCollector<CommonUser?> {
            override suspend fun emit(value: CommonUser?) {
                val balance = if (value != null) {
                    BalanceWithCurrency(value.realBalance, viewModel.appDataRepository.currencyState.value)
                } else null
                collector.emit(balance)
            }
        }
    }
}
