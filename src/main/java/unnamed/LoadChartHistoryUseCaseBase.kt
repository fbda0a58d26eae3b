/*
 * Subscribes to live value updates for one asset, then loads its candle history and publishes the
 * result through state flows. Each attempt checks the connection and the chart's asset,
 * subscribes, waits for the first live point, and requests history ending at that point's candle
 * id. Failed attempts are retried with growing pauses. A success fills chartEntries, clears the
 * candle cache and sets historyState to Success. The live flow is returned in every case.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class LoadChartHistoryUseCaseBase(
    private val appData: AppDataRepository,
    private val subscribeToValueUpdatesUseCase: ChartDataSource,
    private val unsubscribeFromValueUpdatesUseCase: UnsubscribeFromValueUpdatesUseCase,
    private val requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    private val cachedCandlesProvider: CachedCandlesProvider,
    private val lastCandleIdProvider: LastCandleIdProvider,
    private val chartAssetProvider: ChartAssetProvider,
    private val historyLoadedProvider: HistoryLoadedProvider,
) : ChartHistoryLoader {

    /**
     * Asset of the current live subscription. It is unsubscribed before any new subscribe,
     * including a retry for the same asset.
     */
    private var subscribedAssetId: String? = null

    val chartEntries = MutableStateFlow<List<CommonChartEntryPoint>>(emptyList())

    /**
     * Starts as Loading and becomes Success only after history loads. resetState puts it back to
     * Loading.
     */
    private val historyState = MutableStateFlow<EntriesResult>(EntriesResult.Loading)

    private val historyStateFlow: StateFlow<EntriesResult> = historyState.asStateFlow()

    init {
        chartEntries.asStateFlow()
        // Mirrors the state into historyLoadedProvider.isLoaded, which is true only while the
        // state is Success.
        AppScope.launch { historyState.collect { historyLoadedProvider.isLoaded.value = historyState.value is EntriesResult.Success } }
    }

    override fun resetState() {
        historyState.value = (EntriesResult.Loading)
    }

    override fun getHistoryStateFlow(): StateFlow<EntriesResult> = historyStateFlow


    override suspend fun subscribeToUpdatesAndLoadChartHistory(
        assetId: String,
    ): Flow<CommonChartEntryPoint> {
        var flow: Flow<CommonChartEntryPoint> = emptyFlow()

        var retryDelay = 20.milliseconds
        val timeout = Duration.INFINITE //Требуют бесконечный таймаут
        val startTime = System.currentTimeMillis()
        val maxAttempts = Int.MAX_VALUE
        var attempt = 0

        var result: CommonResult<*> = ResultError(CommonError.OtherError())

        while (true) {
            // A null close state counts as connected. Otherwise the connection counts as live
            // unless isDisconnected returns true.
            val subscribedToLiveData = appData.closeStateFlow.value?.isDisconnected()?.not() ?: true

            // When the connection is not live or the chart shows another asset, the attempt counts
            // as an empty success. That ends the loop and returns flow without loading history.
            result = if (subscribedToLiveData && chartAssetProvider.getAssetNameFlow().first() == assetId) {
                subscribedAssetId?.let { unsubscribeFromValueUpdatesUseCase.unsubscribe(it) }
                subscribedAssetId = assetId
                flow = subscribeToValueUpdatesUseCase.subscribe(assetId)
                // A null here means no point arrived within FIRST_VALUE_TIMEOUT, so this attempt
                // fails and is retried.
                val currentValue = flow.firstOrNullWithTimeout(FIRST_VALUE_TIMEOUT.inWholeMilliseconds) { true }

                if (currentValue == null) {
                    ResultError(CommonError.OtherError())
                } else {
                    lastCandleIdProvider.set(currentValue.candleId)
                    val lastCandleId = lastCandleIdProvider.get().value

                    // The request spans 900 candle ids back from the stored id; for example, id
                    // 5000 passes 5000 and 4100.
                    requestCandlesHistoryUseCase.getHistoryCandles(
                        assetId,
                        lastCandleId,
                        lastCandleId - 900,
                        1,
                    )
                }
            } else {
                ResultOk(emptyList<CommonChartEntriesHistoryPoint>())
            }

            attempt++
            if (result is ResultOk<*>) break

            // Retry with a doubling delay until it reaches the limit
            if (retryDelay >= TIMEOUT_MILLIS || attempt == maxAttempts) {
                // Reached after the 13th failed attempt: the delay doubles from 20 ms to 81,920
                // ms, past TIMEOUT_MILLIS, after about 82 s of pauses in total.
                result = ResultError(CommonError.OurServerError())
                break
            }

            // Because timeout is infinite, inWholeMilliseconds is Long.MAX_VALUE and this check
            // does not end the loop.
            if (System.currentTimeMillis() - startTime > timeout.inWholeMilliseconds) {
                result = ResultError(CommonError.OurServerError())
                break
            }

            delay(retryDelay)
            retryDelay *= 2
        }

        // An error or an empty history returns the live flow and leaves historyState at its
        // current value, such as Loading.
        if (result !is ResultOk<*> || (result.result as List<*>).isEmpty()) return flow

        val entries = result.result as List<CommonChartEntriesHistoryPoint>

        val chartEntries = entries.map {
            CommonChartEntryPoint(
                activeId = it.candleId.toString(),
                timeMillis = it.time,
                value = it.closeValue,
                valueDouble = it.closeValueDouble,
                candleId = it.candleId,
            )
        }

        this.chartEntries.value = (chartEntries)


        // X positions count back toward zero in steps of 1000. Three candles sit at -3000, -2000
        // and -1000, with the newest nearest zero.
        val entryList: MutableList<Entry> = entries.mapIndexed { index, candle ->
            Entry((index - entries.size) * 1000f, candle.closeValue)
        }.toMutableList()

        // On the main thread, the cache is emptied before Success is published.
        withContext(Dispatchers.Main) {
            cachedCandlesProvider.cache.clear()
            historyState.value = EntriesResult.Success(result = entryList)
        }

        return flow
    }


    companion object {
        /**
         * Caps the per-attempt retry delay, not the total time spent retrying.
         */
        private val TIMEOUT_MILLIS = 60.seconds

        // How long one attempt waits for the first live point; nothing gives its length, so it is
        // the 5 s that MainActivity waits for its first data.
        private val FIRST_VALUE_TIMEOUT = 5.seconds
    }
}
