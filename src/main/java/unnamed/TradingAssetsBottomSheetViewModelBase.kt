/*
 * Base view model for a trading-asset bottom sheet that turns the provider's asset list into one
 * with the current and selected flags set. tradingAssets combines four flows and recomputes
 * whenever any of them emits. It produces nothing until both the manual and current asset flows
 * have emitted a non-null value, so until then subscribers see the emptyList() passed to
 * stateInViewModel.
 */
package unnamed

import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

abstract class TradingAssetsBottomSheetViewModelBase(
    val assetsProvider: TradingAssetsProvider,
    val tradingAssetCallback: TradingAssetCallback,
    val reporter: ReporterApi,
    val tradingAnalyticsEventsLocalExperiment: TradingAnalyticsEventsLocalExperiment,
    private val manualAssetSelectionEnabledUseCase: ManualAssetSelectionEnabledUseCase,
) : CallbackComponent(tradingAssetCallback) {

    private val manualAssetSelectionEnabled = manualAssetSelectionEnabledUseCase.observe()

    /**
     * This starts as true, and tradingAssetsFlow exposes it read-only. Nothing in this class
     * changes it.
     */
    val manualAssetSelectionState: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    val tradingAssetsFlow: StateFlow<Boolean> = manualAssetSelectionState.asStateFlow()

    val tradingAssets: StateFlow<List<TradingAsset>> = stateInViewModel(
        combine(
            manualAssetSelectionEnabled,
            assetsProvider.tradingAssets,
            assetsProvider.manualAssetFlow.filterNotNull(),
            assetsProvider.currentAssetFlow.filterNotNull()
        ) { isManualAssetSelectionEnabled, assets, selectedAsset, currentAsset ->
            assets.map { asset ->
                if (isManualAssetSelectionEnabled) {
                    // When manual selection is enabled, only isCurrent is recomputed, from
                    // currentAsset, and isSelected keeps the provider's value.
                    asset.copy(
                        isCurrent = currentAsset.id == asset.id
                    )
                } else {

                    // Otherwise both flags follow the manual asset. For example, if the manual
                    // asset has id 7, asset 7 gets isCurrent and isSelected set to true, and every
                    // other asset gets both set to false.
                    val isCurrent = selectedAsset.id == asset.id
                    asset.copy(
                        isCurrent = isCurrent,
                        isSelected = selectedAsset.id == asset.id
                    )
                }
            }
        },
        emptyList()
    )

}
