package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

abstract class ChartAssetProviderBase(
    assetsProvider: TradingAssetsProvider,
    trader: Trader<*>,

    ) : ChartAssetProvider {
    /**
     * While the robot trades, the chart stays on the trader's asset. Otherwise it follows
     * the provider's asset. Nothing is emitted until assets is non-null.
     */
    private val currentAsset: Flow<TradingAsset> = combine(
        assetsProvider.currentAssetFlow.filterNotNull(),
        trader.asset.stateIn(
            scope = AppScope,
            initialValue = null,
            started = SharingStarted.Eagerly
        ),
        trader.isTrading
    ) { asset, lastActiveAsset, isInProgress ->
        if (isInProgress && lastActiveAsset != null) lastActiveAsset else asset
    }.distinctUntilChanged()

    private val assetNameFlow: AssetNameFlow = AssetNameFlow(currentAsset, this)

    override fun getAssetNameFlow(): Flow<String> {
        return assetNameFlow
    }
}
