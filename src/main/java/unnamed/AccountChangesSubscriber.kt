/*
 * Turns every account-mode change into an empty-string event on the view model's event flow. The
 * first emission seen while the view model's initialDelayPending flag is set waits INITIAL_DELAY
 * before it is forwarded.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AccountChangesSubscriber(private val viewModel: PlatformViewModelImpl) {
    class AccountChangesCollector(private val viewModel: PlatformViewModelImpl) :
        FlowCollector<AccountMode> {
        override suspend fun emit(value: AccountMode) {
            // The flag is cleared before the delay, so later emissions on this or any other
            // collector for the same view model skip the wait.
            if (viewModel.initialDelayPending) {
                viewModel.initialDelayPending = false
                delay(PlatformViewModelImpl.INITIAL_DELAY)
            }

            viewModel.eventFlow.emit("")
        }
    }

    suspend fun subscribeToAccountChanges() {
        viewModel.accountRepository.observeAccountMode().collect(AccountChangesCollector(viewModel))
    }
}
