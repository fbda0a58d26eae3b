/*
 * Reloads chart history whenever the startup flag, selected asset, bet duration or connection
 * state changes. init launches long-lived GlobalScope coroutines on the default dispatcher.
 * observeJob tracks the combining coroutine, and historyJob tracks the current history collection,
 * which is cancelled before each reload. Other coroutines pass trader deals to the bet provider,
 * clear bets on trading-state emissions, and stamp the current deal with the last candle id when a
 * trading error arrives.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class LoadChartUseCaseBase(
    val assetsProvider: TradingAssetsProvider,
    val trader: Trader<*>,
    val appData: AppDataRepository,
    val chartAssetProvider: ChartAssetProvider,
    val currentChartPositionProvider: ChartPosition<*>,
    val loadChartHistoryUseCase: ChartHistoryLoader,
    val lastCandleIdProvider: LastCandleIdProvider,
    val chartBetProvider: ChartBetProvider
) : LoadChartUseCase {
    var observeJob: Job? = null
    var historyJob: Job? = null

    override fun init() {
        assetsProvider.init()
        // While the observer is active, a repeated init returns here, although
        // assetsProvider.init() has already run again.
        observeJob.takeIf { it?.isActive == true }?.let { return }
        // This is local to each call, so a new init reloads even when the parameters match the
        // previous run.
        var lastParams: Params? = null
        with(GlobalScope) {
            observeJob =
                launch(Dispatchers.Default) {
                    // This emits only after startupFlow reports true, the duration is positive and
                    // every source has emitted at least once.
                    combine(
                        appData.startupFlow.distinctUntilChanged().filter { it },
                        chartAssetProvider.getAssetNameFlow().distinctUntilChanged(),
                        chartBetProvider.chartBetDurationFlow().filter { it.isPositive() },
                        appData.closeStateFlow
                    ) { authenticated, assetId, duration, connection ->
                        val params = Params(authenticated, assetId, duration, connection)
                        // Reload the history only when one of the parameters changed
                        if (lastParams != params) {
                            lastParams = params
                            // Stops collecting the old data before the position and history state
                            // are reset.
                            historyJob?.cancel()
                            currentChartPositionProvider.reset()
                            loadChartHistoryUseCase.resetState()
                            // History loads unless the connection is known to be disconnected, so
                            // a null state still loads.
                            if (connection?.isDisconnected() != true) {
                                val data = loadChartHistoryUseCase.subscribeToUpdatesAndLoadChartHistory(assetId)
                                historyJob = GlobalScope.launch(Dispatchers.Default) {
                                    collectChartEntryPoints(data)
                                }
                            }
                        }
                    }.collect()
                }
            launch(Dispatchers.Default) {
                trader.currentDeal.collect {
                    it?.let {
                        chartBetProvider.addBet(it)
                    }
                }
            }
            launch(Dispatchers.Default) {
                // Any emission, true or false, clears the bets.
                trader.isTrading.collect {
                    chartBetProvider.clearBets()
                }
            }
            launch {
                trader.events
                    .collect {
                        if (it is TradingError) {
                            // Only errors update the deal, and this is skipped when there is no
                            // current deal.
                            trader.currentDeal.value?.lastCandleId =
                                lastCandleIdProvider.get().value
                        }
                    }
            }
        }
    }

    data class Params(
        val authenticated: Boolean,
        val assetId: String,
        val duration: Duration,
        val connection: NetworkState?
    ) {
        override fun toString(): String =
            "Params(" +
                    "authenticated=$authenticated, " +
                    "assetId=$assetId, " +
                    "duration=${duration.toString()}, " +
                    "connection=$connection)"
    }
}
