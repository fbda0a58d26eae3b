/*
 * Picks the active trading asset: the combined flow emits the manually chosen asset while manual
 * selection is enabled and the automatic one otherwise. Each pick is also copied into
 * currentAssetFlow. That copy only changes while something collects currentAsset, because combine
 * is cold.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class CurrentAssetProvider(manualAssetSelectionEnabledUseCase: ManualAssetSelectionEnabledUseCase) {
    val manualAssetState = MutableStateFlow<TradingAsset?>(null)
    val manualAssetFlow = manualAssetState.asStateFlow()

    val autoAssetState = MutableStateFlow<TradingAsset?>(null)
    val autoAssetFlow = autoAssetState.asStateFlow()

    private val _currentAssetState = MutableStateFlow<TradingAsset?>(null)
    val currentAssetFlow = _currentAssetState.asStateFlow()

    val currentAsset: Flow<TradingAsset?> = combine(manualAssetFlow, autoAssetFlow,
                                                   manualAssetSelectionEnabledUseCase.observe()
    ) { manualAsset, autoAsset, manualAssetSelectionEnabled ->

        val currentAsset = if (manualAssetSelectionEnabled) {
            manualAsset
        } else {
            autoAsset
        }

        // This write happens before distinctUntilChanged, so repeated picks reach the mirror too;
        // until the first collection it stays null.
        _currentAssetState.value = currentAsset
        currentAsset

    }.distinctUntilChanged()
}
