/*
 * Stores each asset into the controller's mutable state, then refreshes its time selections from
 * the current state.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class AssetCollector(private val controller: BaseTimeSelectionController) : FlowCollector<TradingAsset> {
    override suspend fun emit(value: TradingAsset) {
        controller.mutableState.value = value
        // Skipped when state reads null.
        controller.state.value?.let { state ->
            controller.timeSelectionsProvider.prepare()
            controller.timeSelectionsProvider.applyAsset(state)
        }
    }
}
