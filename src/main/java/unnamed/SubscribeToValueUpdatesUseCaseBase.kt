/*
 * Supplies chart point streams for an asset by first loading recent history and then joining it
 * with live points from the trading repository. History requests use timeFrame 1 over a window of
 * historySize + 1 seconds, and failures are retried with a doubling wait. subscribe narrows the
 * repository stream to one asset's points, and both history methods build on it.
 * subscribeWithHistory emits a sliding window of the newest points, while
 * subscribeCandlesWithClosedValueHistory keeps one entry per candle id and emits the sorted
 * history when a new candle starts. Each history method keeps its list in local state captured by
 * the returned flow, so every collection of that flow shares it.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.resultModels.okFilter
import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class SubscribeToValueUpdatesUseCaseBase(
    val tradingRepository: TradingRepository,
    val requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    val appData: AppData,

    val tradingAssetsProvider: TradingAssetsProvider,
) :
    ChartDataSource {

    /**
     * Both ends of the range are in whole seconds: from defineStartTimeStamp(historySize) to now.
     */
    private suspend fun requestCandles(
        request: CalculationRequest,
        historySize: Int
    ): CommonResult<List<CommonChartEntryPoint>> =
        requestCandlesHistoryUseCase.getHistoryPoints(
            assetId = request.asset.api.code,
            fromId = defineStartTimeStamp(historySize),
            toId = getCurrentTimeSeconds(),
            timeFrame = 1,
        )

    private suspend fun defineStartTimeStamp(candleOffset: Int): Long {
        // 1.seconds.inWholeSeconds is 1, so with now at 1000 and candleOffset 30 the start is 969.
        val startTime = getCurrentTimeSeconds() - (1.seconds.inWholeSeconds * (candleOffset + 1))
        return startTime
    }

    private fun getCurrentTimeSeconds(): Long {
        // Uses the server clock and falls back to the device clock when it has no value; integer
        // division truncates, so 1999 ms gives 1.
        val ms = appData.serverTime.value ?: System.currentTimeMillis()
        return ms / 1000
    }

    override suspend fun subscribeWithHistory(
        request: CalculationRequest,
        historySize: Int,
    ): Flow<List<CommonChartEntryPoint>> {
        // The wait starts at 20 ms and doubles to 40, 80 … 2560 and then 5120, which reaches the
        // 4000 ms limit, so a failing source gets 9 requests and about 5.1 s of waiting before
        // OurServerError.
        val timeout = 4000.milliseconds
        val remaining = timeout
        var delay = 20.milliseconds
        val maxDelay = Duration.INFINITE
        val maxRetries = Int.MAX_VALUE
        val start = System.currentTimeMillis()
        var resp = requestCandles(request, historySize)
        var tries = 0
        // Retry with a doubling delay until the delay reaches the timeout
        while (true) {
            tries++
            if (resp !is ResultOk<*>) {
                // A success skips this branch and leaves through the break; once delay reaches
                // remaining, the error becomes OurServerError and the loop also ends.
                if (delay>=remaining || tries==maxRetries) {
                    resp = ResultError(CommonError.OurServerError())
                } else {
                    val elapsed = System.currentTimeMillis() - start
                    if (elapsed > maxDelay.inWholeMilliseconds) {
                        resp = ResultError(CommonError.OurServerError())
                    } else {
                        // This is the coroutine suspend function from kotlinx, called with the
                        // local Duration variable of the same name.
                        delay(delay)
                        delay *= 2
                        resp = requestCandles(request, historySize)
                        continue
                    }
                }
            }
            break
        }
        // A final error leaves the history empty, so the first emission waits until historySize
        // live points have arrived.
        val list = resp.okValueOrNull()?.takeLast(historySize) ?: emptyList()
        val states = list.toMutableList()

        // Keeps a sliding window of the last points and emits a snapshot of it
        return subscribe(request.asset.api.code)
            .map {
                // Trimming before adding caps the window at historySize + 1: with historySize 3
                // and 3 loaded points, every emission carries 4.
                while (states.size > historySize)
                    states.removeAt(0)
                states.add(it)
                // The copy keeps lists already emitted from changing later.
                states.toList()
            }.filter { it.size >= historySize }
    }


    /**
     * The asset code passed as betId both selects the repository stream and filters its points by
     * activeId; results pass okFilter and are unwrapped to their result.
     */
    override suspend fun subscribe(betId: String): Flow<CommonChartEntryPoint> =
        tradingRepository.subscribeToTradingPoints(CommonGetBetRequest(betId))
            .okFilter()
            .map { it.result }
            .filter {
                it.activeId == betId
            }

    override suspend fun subscribeCandlesWithClosedValueHistory(
        request: CalculationRequest,
        historySize: Int
    ): Flow<List<CommonChartEntryPoint>> {

        // Same retry bounds as subscribeWithHistory.
        val timeout = 4000.milliseconds
        val remaining = timeout
        var delay = 20.milliseconds
        val maxDelay = Duration.INFINITE
        val maxRetries = Int.MAX_VALUE
        val start = System.currentTimeMillis()
        var resp = requestCandles(request, historySize)
        var tries = 0
        // Retry with a doubling delay until the delay reaches the timeout
        while (true) {
            tries++
            if (resp !is ResultOk<*>) {
                if (delay>=remaining || tries==maxRetries) {
                    resp = ResultError(CommonError.OurServerError())
                } else {
                    val elapsed = System.currentTimeMillis() - start
                    if (elapsed > maxDelay.inWholeMilliseconds) {
                        resp = ResultError(CommonError.OurServerError())
                    } else {
                        delay(delay)
                        delay *= 2
                        resp = requestCandles(request, historySize)
                        continue
                    }
                }
            }
            break
        }
        // distinctBy keeps the first point for each candleId, and historySize + 1 matches the size
        // the map below restores after each append.
        val list = resp.okValueOrNull()?.distinctBy { it.candleId }?.takeLast(historySize+1) ?: emptyList()
        val states = list.toMutableList()
        // An update of a known candle replaces it and emits nothing useful; a new candle
        // emits the sorted history collected so far and is then appended. The calculators collect
        // this flow twice at once (their first pass and their chart job, on other threads), so the
        // shared history is changed by one at a time.
        return subscribe(request.asset.api.code)
            .map { point -> synchronized(states) {
                val indexToReplace = states.indexOfFirst {
                    it.candleId == point.candleId
                }
                // Empty lists are dropped by the filter below whenever historySize is above zero.
                val resultList: List<CommonChartEntryPoint> = if (indexToReplace>=0) {
                    states[indexToReplace] = point
                    emptyList()
                } else {
                    val sortedList = states
                        .sortedWith(CandleTimeComparator())
                    // The sorted copy is taken before the append, so it excludes the new candle;
                    // with historySize 3 and 4 stored, 4 are emitted, the entry stored first is
                    // removed and the new one added, leaving 4.
                    if (states.isNotEmpty() && (states.size > historySize))
                        states.removeAt(0)
                    states.add(point)
                    sortedList
                }
                resultList
            } }.filter { it.size >= historySize }
    }
}
