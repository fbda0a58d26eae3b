package unnamed

import com.api.core.backend.domain.models.resultModels.okValueOrNull
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Abstract base class for all direction calculators.
 *
 * Loads the candle history, feeds it to the indicator and falls back to a
 * random direction when the data is insufficient.
 *
 * @param T The type of calculation output
 */
abstract class AbstractLocalDirectionCalculator<T : CalcResult, P : CalcState, R>(
    val requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    val getPlatformTimeUseCase: GetPlatformTimeUseCase,
    val randomCalculator: RandomDirectionCalculator,
    val tradingAssetsProvider: TradingAssetsProvider,
    val subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    val indicatorParamsProvider: IndicatorUseCase2,
    val appData: AppDataRepository,
) : IndicatorCalculator {

    var chartEntriesFlow: Flow<List<CommonChartEntryPoint>>? = null
    var lastAsset: CalculationRequest? = null
    var lastIndicatorParam: P? = null
    var chartJob: Job? = null
    var priceJob: Job? = null

    val requestFlow = MutableSharedFlow<Unit>()
    val historyState: SharedFlow<Unit> = requestFlow.asSharedFlow()

    val triggerState = MutableStateFlow<Any?>(null)

    /** Trigger flow that emits when direction calculation should happen */
    val triggerFlow: StateFlow<Any?> = triggerState.asStateFlow()

    abstract fun getIndicator(): DirectionInfo


    /**
     * Calculates trade direction for the given asset and timeframe.
     *
     * ## Strategy
     * 1. Reads the current indicator params from [indicatorParamsProvider]
     * 2. Loads last N candles from history via [loadCandles]
     * 3. If fewer candles than needed were loaded → random direction
     * 4. Otherwise processes them via [processCandles]
     *
     * @param request The asset and timeframe to get direction for
     * @return TradeDirection, random if the data is insufficient
     */
    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {
        val indicatorParams = indicatorParamsProvider.paramsFlow.first() as P
        val candles = loadCandles(request, indicatorParams)

        // Too little history falls back to a random direction instead of running the indicator.
        return if (candles.size < indicatorParams.requiredBars) {
            log("candles history is too small or empty, check webSocket response")
            getRandomDirection(request).direction
        } else {
            processCandles(candles, request).direction
        }
    }

    suspend fun getRandomDirection(request: CalculationRequest): DirectionResult {
        log("sending random direction")
        return DirectionResult.Random(randomCalculator.calculateDirection(request))
    }

    val outBegIdx = IntRef()
    val outLength = IntRef()

    abstract suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: P,
        calculationOutput: T
    ): CciResultCode

    suspend fun subscribeToUpdates(
        request: CalculationRequest,
        param: P,
    ): Flow<List<CommonChartEntryPoint>> {
        // Defaults to the non-realtime subscription unless a subclass overrides isRealtimeMode.
        return if (isRealtimeMode()) {
            subscribeToValueUpdatesUseCase.subscribeWithHistory(
                request = request,
                historySize = param.requiredBars,
            )
        } else {
            subscribeToValueUpdatesUseCase.subscribeCandlesWithClosedValueHistory(
                request = request,
                historySize = param.requiredBars,
            )
        }
    }

    suspend fun loadCandles(
        request: CalculationRequest,
        indicatorParams: P
    ): List<CommonChartEntryPoint> {
        val assetName = tradingAssetsProvider.directionName(request)
        val from = defineStartTimeStamp(request, indicatorParams)
        val to = getCurrentTimeSeconds()
        // Whole seconds, truncated to Int.
        val oneCandleTime = request.betDuration.inWholeSeconds.toInt()
        // For example, 14 candles of 60 s give 840 s.
        val candlesExtraDuration = indicatorParams.requiredBars * request.betDuration.inWholeSeconds.toInt()

        return requestCandlesHistoryUseCase.request(
            assetName = assetName,
            fromTimeInSecs = from,
            toTimeInSecs = to,
            candleDurationInSecs = oneCandleTime,
            addedNewCandle = true,
            candlesExtraDuration = candlesExtraDuration
        )
            .okValueOrNull()
            ?.takeLast(indicatorParams.requiredBars)
            ?.map {
                CommonChartEntryPoint(
                    activeId = "",
                    timeMillis = it.time,
                    value = it.closeValue,
                    valueDouble = it.closeValueDouble,
                    candleId = it.candleId
                )
            } ?: emptyList()
    }

    abstract suspend fun calculateWithHistory(
        calculationOutput: T,
        indicatorParams: P,
        request: CalculationRequest
    ): DirectionResult

    /**
     * Determines if the calculator is running in real-time mode.
     * Can be overridden by subclasses if needed.
     *
     * @return True if in real-time mode, false otherwise
     */
    open fun isRealtimeMode(): Boolean {
        return false
    }

    /**
     * prev is the previous value, or null when there is none.
     */
    data class CalculationResult<T : CalcResult, R>(
        val prev: R?,
        val value: R?,
        val calculationOutput: T?,
        val timestamp: Long
    )

    suspend fun processCandles(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest
    ): DirectionResult {
        /**
         * Reads the params again rather than taking them from the caller.
         */
        val indicatorParams = indicatorParamsProvider.paramsFlow.first() as P
        val calculationOutput = indicatorParams.createOutput() as T

        val resultCode = try {
            // Keeps only the newest requiredBars candles even if a longer list is passed.
            processCandlesChunk(candles.takeLast(indicatorParams.requiredBars), request, indicatorParams, calculationOutput)
        } catch (e: Exception) {
            // Any exception is treated as a failed calculation, so the caller falls back to a
            // random direction.
            CciResultCode.OutOfRangeEndIndex
        }

        log("proceeding result: $resultCode")
        if (resultCode != CciResultCode.Success) {
            // outBegIdx and outLength are shared instance state; they are only logged here.
            log("outBegIdx -> ${outBegIdx.value}")
            log("outLength -> ${outLength.value}")
            return getRandomDirection(request)
        }
        return calculateWithHistory(calculationOutput, indicatorParams, request)
    }

    /**
     * Processes historical candles with a sliding window, moving back one candle per step,
     * and collects the indicator values in chronological order.
     *
     * Stops at the first unsuccessful step. If every step succeeded and fewer values than
     * candles were produced, the list is padded at the front with [defaultValue] (when set).
     *
     * @return The collected indicator values
     */
    suspend fun processPointsHistory(
        candles: List<CommonChartEntryPoint>,
        indicatorParams: P,
        calculationOutput: T,
        copyResultValue: (T) -> R,
        defaultValue: R?
    ): List<R> {

        val historyPoints = mutableListOf<R>()
        var historicalCandles = candles

        // Process candles using a sliding window
        while (historicalCandles.size >= indicatorParams.requiredBars) {
            // Take the current window
            val window = historicalCandles.takeLast(indicatorParams.requiredBars + 1)
            // The window holds up to requiredBars + 1 newest candles, then one candle is dropped
            // so the next pass ends one step earlier. With 5 candles and requiredBars 3, the
            // windows are candles 2–5, 1–4 and 1–3, giving three values before the loop stops at
            // two candles.
            historicalCandles = historicalCandles.dropLast(1)

            // Process candles
            val resultValue = try {
                processCandlesChunk(window, null, indicatorParams, calculationOutput)
            } catch (e: Exception) {
                CciResultCode.OutOfRangeEndIndex
            }

            // Extract values from result
            if (resultValue != CciResultCode.Success) return historyPoints
            // Inserting at index 0 keeps the list in time order, because the loop walks from the
            // newest candle backwards.
            historyPoints.add(0, copyResultValue(calculationOutput))
        }

        // Padding runs only when no step failed. In the example above, two copies of defaultValue
        // are prepended to reach 5 entries. When defaultValue is null, the list stays short.
        if (historyPoints.size < candles.size) {
            if (defaultValue != null) {
                val missedElements = candles.size - historyPoints.size
                historyPoints.addAll(0, List(missedElements) { defaultValue })
            }
        }

        return historyPoints
    }

    fun logDefinedDirection(
        direction: TradeDirection,
        indicatorParam: P
    ): DirectionResult.Defined {
        getDefaultParams(indicatorParam).forEach {
            log("${it.key}: ${it.value}")
        }
        log("defined direction: $direction")
        return DirectionResult.Defined(direction)
    }

    fun createChartFlow(
        request: CalculationRequest,
        indicatorParams: P,
        calculationOutput: T,
        copyResultValue: (T) -> R,
        onResult: suspend (CalculationResult<T, R>) -> Unit,
        resultFlow: FlowCollector<CalculationResult<T, R>>,
    ): Job {
        var prev: R? = null
        // chartEntriesFlow must be assigned before this is called, or the !! throws.
        return chartEntriesFlow!!.onEach {
            if (it.isNotEmpty()) {
                val resultCode = processCandlesChunk(
                    it.takeLast(indicatorParams.requiredBars),
                    request,
                    indicatorParams,
                    calculationOutput
                )
                if (resultCode == CciResultCode.Success) {
                    val value = copyResultValue(calculationOutput)
                    val result = CalculationResult(prev, value, calculationOutput, System.currentTimeMillis())
                    // prev is updated after the result is built, so each result carries the value
                    // from the previous successful update. It is null on the first update of this
                    // job.
                    prev = value
                    onResult(result)
                    // With no replay, this returns at once when historyState has no subscribers.
                    // Otherwise it suspends until each subscriber has received it.
                    requestFlow.emit(Unit)
                    resultFlow.emit(result)
                }
            }
        }.launchIn(GlobalScope)
    }

    fun createPriceFlow(
        request: CalculationRequest,
        indicatorParams: P,
        calculationOutput: CalcResult,
        copyResultValue: (T) -> R,
        onHistoryUpdated: suspend (CalculationResult<T, R>, List<R>) -> Unit,
        resultFlow: FlowCollector<CalculationResult<T, R>>,
    ): Job = chartEntriesFlow!!.onEach {
        if (it.isNotEmpty()) {
            // The caller must pass an instance of T.
            val output = calculationOutput as T
            val points = processPointsHistory(
                candles = it,
                indicatorParams = indicatorParams,
                calculationOutput = output,
                copyResultValue = copyResultValue,
                defaultValue = null
            )
            val result = CalculationResult(
                prev = points.dropLast(1).lastOrNull(),
                value = points.lastOrNull(),
                calculationOutput = output,
                timestamp = System.currentTimeMillis()
            )
            onHistoryUpdated(result, points)
            requestFlow.emit(Unit)
            resultFlow.emit(result)
        }
    }.launchIn(GlobalScope)

    suspend fun calculateByTimeframe(
        request: CalculationRequest,
        indicatorParams: P,
        calculationOutput: DefaultIndicatorOutput,
        copyResultValue: (T) -> R,
        defineDirection: suspend (CalculationResult<T, R>) -> TradeDirection?,
        onHistoryUpdated: suspend (CalculationResult<T, R>, List<R>) -> Unit,
    ): TradeDirection {
        // Clears the trigger at the start of each calculation. A StateFlow does not re-notify when
        // the value is already null.
        triggerState.emit(null)

        // The subscription is reused only while the asset and params stay the same. Here it is
        // always the non-realtime one, whatever isRealtimeMode returns.
        if (chartEntriesFlow == null || request != lastAsset || lastIndicatorParam != indicatorParams) {
            chartEntriesFlow = subscribeToValueUpdatesUseCase.subscribeCandlesWithClosedValueHistory(
                request = request,
                historySize = indicatorParams.requiredBars,
            )
        }
        lastAsset = request
        lastIndicatorParam = indicatorParams

        // Cancels the previous collector so that only the job for the current request calls
        // onHistoryUpdated.
        chartJob?.cancel()
        chartJob = null
        // The shared flow replays the latest result, so a result emitted before the collector
        // below subscribes is still delivered to it.
        val resultFlow = MutableSharedFlow<CalculationResult<T, R>>(replay = 1)
        chartJob = createPriceFlow(request, indicatorParams, calculationOutput, copyResultValue, onHistoryUpdated, resultFlow)

        priceJob?.cancel()
        // Runs one pass over the current history so a result is available without waiting for a new candle
        priceJob = GlobalScope.launch(Dispatchers.Default) {
            // Takes only the first emission and stops collecting. No emission gives an empty list,
            // which skips the pass.
            val candles = chartEntriesFlow?.firstOrNull().orEmpty()
            if (candles.isNotEmpty()) {
                val output = indicatorParams.createOutput() as T
                val points = processPointsHistory(candles, indicatorParams, output, copyResultValue, null)
                val result = CalculationResult(
                    prev = points.dropLast(1).lastOrNull(),
                    value = points.lastOrNull(),
                    calculationOutput = output,
                    timestamp = System.currentTimeMillis()
                )
                onHistoryUpdated(result, points)
                resultFlow.emit(result)
            }
        }

        // resultFlow never completes, so this suspends until defineDirection returns a non-null
        // direction for some result. firstOrNull then cancels the collection.
        val direction = flow {
            resultFlow.collect { result ->
                defineDirection(result)?.let { emit(it) }
            }
        }.firstOrNull()

        return direction ?: getRandomDirection(request).direction
    }

    suspend fun calculateByStrategy(
        request: CalculationRequest,
        indicatorParams: P,
        calculationOutput: T,
        copyResultValue: (T) -> R,
        defineDirection: suspend (CalculationResult<T, R>) -> TradeDirection?,
        onResult: suspend (CalculationResult<T, R>) -> Unit,
    ): TradeDirection {
        triggerState.emit(null)

        chartJob?.cancel()
        chartJob = null
        if (chartEntriesFlow == null || request != lastAsset || indicatorParams != lastIndicatorParam) {
            chartEntriesFlow = subscribeToUpdates(request, indicatorParams)
        }
        lastAsset = request
        lastIndicatorParam = indicatorParams

        // Replays the latest result, so one emitted before the collector below subscribes is kept.
        val resultFlow = MutableSharedFlow<CalculationResult<T, R>>(replay = 1)
        chartJob = createChartFlow(request, indicatorParams, calculationOutput, copyResultValue, onResult, resultFlow)

        priceJob?.cancel()
        // Runs one pass over the current candles so a result is available without waiting for a new candle
        priceJob = GlobalScope.launch(Dispatchers.Default) {
            val output = indicatorParams.createOutput() as T
            val candles = chartEntriesFlow?.firstOrNull().orEmpty()
            if (candles.isNotEmpty() &&
                processCandlesChunk(
                    candles.takeLast(indicatorParams.requiredBars),
                    request,
                    indicatorParams,
                    output
                ) == CciResultCode.Success
            ) {
                val result = CalculationResult<T, R>(
                    prev = null,
                    value = copyResultValue(output),
                    calculationOutput = output,
                    timestamp = System.currentTimeMillis()
                )
                onResult(result)
                resultFlow.emit(result)
            }
        }

        val direction = flow {
            resultFlow.collect { result ->
                defineDirection(result)?.let { emit(it) }
            }
        }.firstOrNull()

        return direction ?: getRandomDirection(request).direction
    }

    suspend fun defineStartTimeStamp(
        request: CalculationRequest,
        indicatorParams: P
    ): Long {
        val currentTimeSeconds = getCurrentTimeSeconds()
        // Goes back one candle more than needed: 60 s candles with requiredBars 14 start 900 s
        // before now.
        val requestTime = request.betDuration.inWholeSeconds * (indicatorParams.requiredBars + 1)
        return currentTimeSeconds - requestTime
    }

    suspend fun getCurrentTimeSeconds(): Long {
        // Integer division drops the remainder: 12_345 ms becomes 12 s.
        return getPlatformTimeUseCase() / 1000
    }

    open fun getDefaultParams(indicatorParam: P): Map<String, Any> {
        // A negative period means it is not logged.
        return if (indicatorParam.period >= 0)
            mapOf("indicator's default time period" to indicatorParam.period)
        else emptyMap()
    }

}
