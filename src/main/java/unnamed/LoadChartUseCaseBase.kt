package unnamed

import kotlin.time.Duration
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
        assetsProvider.load()
        // Skips relaunching while the earlier observer is active, so repeated init calls don't
        // duplicate collectors; assets still reload each time.
        observeJob.takeIf { it?.isActive == true }?.let { return }
        var lastParams: Params? = null
        with(xu5.a) {
            observeJob =
                launch(ze2.b) {
                    // combine waits until every source has emitted once, so nothing loads before
                    // startup reports true and a positive duration arrives.
                    combine(
                        appData.startupFlow.distinctUntilChanged().filter { it },
                        chartAssetProvider.assetIdFlow().distinctUntilChanged(),
                        chartBetProvider.durationFlow().filter { it.isPositive() },
                        appData.closeStateFlow
                    ) { authenticated, assetId, duration, connection ->
                        val params = Params(authenticated, assetId, duration, connection)
                        // Reload the history only when one of the parameters changed
                        if (lastParams != params) {
                            lastParams = params
                            // The old history collection is cancelled and both position states
                            // reset before loading, so stale candles never mix with the new
                            // parameters.
                            historyJob?.cancel()
                            currentChartPositionProvider.reset()
                            loadChartHistoryUseCase.reset()
                            // A null connection state counts as connected; only an explicit
                            // disconnect skips loading.
                            if (connection?.isDisconnected != true) {
                                val data = loadChartHistoryUseCase.load(assetId)
                                historyJob = xu5.a.launch(ze2.b) {
                                    data.collect()
                                }
                            }
                        }
                    }.collect()
                }
            launch(ze2.b) {
                trader.currentDealFlow.collect {
                    // Null deals are ignored.
                    it?.let {
                        chartBetProvider.update(it)
                    }
                }
            }
            launch(ze2.b) {
                trader.isBetProcessingFlow.collect {
                    // Every emission resets, whatever its value.
                    chartBetProvider.reset()
                }
            }
            launch {
                trader.errors
                    .collect {
                        if (it is DealError) {
                            // No-op when there is no current deal.
                            trader.currentDealFlow.value?.lastCandleId =
                                lastCandleIdProvider.lastCandleIdFlow().value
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
