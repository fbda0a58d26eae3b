/*
 * Starts a trading session by resetting profit and storing the currency, start time, strategy,
 * direction calculator, check flow and account mode on the trader. It then marks trading as
 * started, picks an asset, fetches the first trade and keeps running the trading loop until
 * isTradingActive turns false.
 */
package unnamed

class StartTradingSuspendLambda<T>(
    private val trader: Trader<T>,
    private val selectedCurrencyId: Int,
    private val isBestAssetSelected: Boolean,
    private val percentProvider: BettingStrategy,
    private val currencyRateProvider: DirectionCalculator,
    private val checkFlow: BetCheckFlow,
    private val accountMode: AccountMode
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        trader.profit.value = 0.0
        trader.selectedCurrencyId = selectedCurrencyId
        trader.selectedCurrency.value = selectedCurrencyId

        trader.tradingStartTime = System.currentTimeMillis()
        trader.isBestAssetSelected = isBestAssetSelected
        trader.bettingStrategy = percentProvider
        trader.directionCalculator = currencyRateProvider

        trader.tradingState.toString()
        val consumerProvider = StartTradingCollectSuspendLambda(trader)

        // The callback is registered before checkFlow is stored on the trader, so the stored flow
        // already routes every check to processIndicator.
        checkFlow.setCheckCallbacks(consumerProvider, null)

        trader.betCheckFlow = checkFlow
        trader.accountMode = accountMode

        trader.emitEvent(UnitHolder)
        trader.isTradingStarted.value = true
        trader.tradingState.toString()

        // The asset choice reads the flag just copied onto the trader, so it matches the
        // isBestAssetSelected passed to this constructor.
        if (trader.isBestAssetSelected) {
            trader.setBestAsset()
        } else {
            trader.setSelectedAsset()
        }
        trader.tradingState.toString()
        trader.tradingStartedEvents.emit(Unit)

        trader.tradingState.toString()
        trader.currentTrade = trader.fetchTradeByPercent(trader.selectedCurrencyId)
        trader.tradingState.toString()
        // fetchTradeByPercent must yield a non-null trade, because a null here throws before the
        // loop starts.
        trader.currentTrade!!.toString()

        // Each pass runs one loop iteration and isTradingActive is read again afterwards, so this
        // call only returns once that flag is set false.
        while (trader.isTradingActive.value) {
            trader.runTradingLoop()
        }
    }
}
