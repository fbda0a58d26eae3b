/*
 * Builds the asset-selection screen state from the current asset, the manual-selection flag and
 * the bet duration. Each time any of these emits, loadAssetInfo reads the current time selection
 * and turns the asset into display info. That info is wrapped as Manual or Auto state, and equal
 * consecutive states are dropped.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class AssetSelectionViewModel(callbacks: AssetSelectionCallbacks, timeSelectionsProvider: TimeSelectionsProvider, tradingAssetsProvider: TradingAssetsProvider, currentAssetProvider: CurrentAssetProvider, betDurationUseCase: BetDurationUseCase, manualAssetSelectionEnabledUseCase: ManualAssetSelectionEnabledUseCase) : BaseViewModel() {

  val callbacks: AssetSelectionCallbacks = callbacks
  val timeSelectionsProvider: TimeSelectionsProvider = timeSelectionsProvider
  /**
   * Emits nothing until the asset flow has a non-null value and the other two flows have each
   * emitted once. The duration value is ignored and only makes the info load again.
   */
  val state: Flow<AssetSelectionState> = (
        combine(
            currentAssetProvider.currentAsset.filterNotNull(),
            manualAssetSelectionEnabledUseCase.observe(),
            betDurationUseCase.durationFlow
        ) { asset, isManual, _ ->
            loadAssetInfo(asset = asset)
                .run { if (isManual) AssetSelectionState.Manual(info = this) else AssetSelectionState.Auto(info = this) }
        }
    ).distinctUntilChanged()
    val selectionTrigger = MutableSharedFlow<Unit>().asSharedFlow()
    val tradingAssets = tradingAssetsProvider.tradingAssets

    private suspend fun loadAssetInfo(asset: CurrentAsset): AssetSelectionInfo {
        val timeSelection = timeSelectionsProvider.getSelection()
        // Binary time selections show the primary label and all others the secondary one. A null
        // label becomes an empty string.
        val percents = asset.let { asset ->
            when {
                timeSelection.isBinary -> asset.primaryLabel()
                else -> asset.secondaryLabel()
            }.orEmpty()
        }
        val iconUrl = asset.iconUrl
        return AssetSelectionInfo(id = asset.id, name = asset.name, percents = percents, icon = iconUrl)
    }
}
