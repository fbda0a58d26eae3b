/*
 * Clears the provider's loading flag each time the collected flow emits, whatever the emitted
 * value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LoadingResetCollector(
    val selectedAccountProvider: SelectedAccountProviderBase,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        selectedAccountProvider.loadingFlag.value = false
    }
}
