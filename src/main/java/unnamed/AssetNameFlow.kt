/*
 * Maps each TradingAsset from the source flow to its asset.api.code string and emits one string
 * per asset, in the same order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssetNameFlow(
    private val source: Flow<TradingAsset>,
    private val provider: ChartAssetProviderBase
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = source.collect { asset ->
        val assetTicker = asset.api.code
        collector.emit(assetTicker)
    }
}
