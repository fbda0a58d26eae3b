/*
 * A concrete ChartAssetProviderBase that passes its assets provider and trader straight to the
 * base.
 */
package unnamed

public class TraderAssetsHolder(
    assetsProvider: TradingAssetsProvider,
    trader: Trader<*>,
) : ChartAssetProviderBase(
    assetsProvider,
    trader,
)
