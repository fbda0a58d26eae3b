/*
 * Handles a tap on a trading asset: an unselected asset is selected and the sheet callback is
 * closed, while a tap on the selected asset does nothing.
 */
package unnamed

internal class TradingAssetClickAction(
    private val assetItem: TradingAsset,
    private val viewModel: TradingAssetsBottomSheetViewModelBase,
) : UiAction() {

    override suspend fun invokeSuspend() {
        val reporter = viewModel.reporter
        if (!assetItem.isSelected) {
            viewModel.apply {
                // The event is sent only while the local experiment is enabled, and before the
                // selection changes.
                if (tradingAnalyticsEventsLocalExperiment.enabled) {
                    reporter.sendAwait(
                        event = AnalyticsEvent.TRADING_ASSET,
                        payload = TradingAssetEventParams(paramActive = assetItem.platformAsset.name),
                    )
                }
                assetsProvider.selectAsset(assetItem)
                tradingAssetCallback.close()
            }
        }
    }
}
