/*
 * Computes a stochastic oscillator (slow %K and slow %D) from candles and turns it into a trade
 * direction. calculateStochastic fills the state's slowK/slowD arrays and the inherited
 * outBegIdx/outLength holders. The base calculator feeds it candle chunks through
 * processCandlesChunk. calculateWithHistory later reads the last pair written, so it depends on a
 * prior calculation on the same state. When a request must wait for a signal, calculateDirection
 * instead watches successive pairs for a crossing inside the 80/20 zones and records the trigger
 * in triggerState. pointsHistory runs the same calculation over a past candle series.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.first

class StochasticDirectionCalculator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomDirectionCalculator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    indicatorParamsProvider: StochasticIndicator,
    appDataRepository: AppDataRepository
) :
    AbstractLocalDirectionCalculator<StochasticState, StochasticParams, Pair<Double, Double>>(
        requestCandlesHistoryUseCase,
        getPlatformTimeUseCase,
        randomDirectionCalculator,
        tradingAssetsProvider = tradingAssetsProvider,
        subscribeToValueUpdatesUseCase, indicatorParamsProvider, appDataRepository
    ) {
    override val indicatorName: String = "stoch"
    /**
     * Built once, so getIndicator returns the same DirectionInfo on each call.
     */
    private val indicator: DirectionInfo = DirectionInfo(
        DirectionType.Technical, StringResourceIds.stoch_not_localized
    )

    override fun getIndicator(): DirectionInfo = indicator

    /**
     * Without needWaitIndicatorSignal the base class picks the direction. Otherwise the strategy
     * loop below runs with params and state fetched fresh for this call.
     */
    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {

        return if (!request.needWaitIndicatorSignal)
            super.calculateDirection(request)
        else {
                val params = indicatorParamsProvider.paramsFlow.first() as StochasticParams
                val state = params.createState()
                // Holds the pair from the previous result. Each call starts at null, so the first
                // result of a call only primes it and yields no direction.
                var previous: Pair<Double, Double>? = null

                // Any exception thrown during the strategy run falls back to getRandomDirection
                // for this request.
                try {
                    calculateByStrategy(
                        request,
                        params,
                        state,
                        copyResultValue = { it.slowK[4] to it.slowD[4] },
                        defineDirection = { result ->
                            val (slowK, slowD) = result.value!!
                            val prev = previous
                            previous = slowK to slowD
                            val entryTime = result.timestamp
                            if (prev == null) null else {
                            val (prevSlowK, prevSlowD) = prev
                            when {
                                // Sell case: all four readings are above 80 and K moved from below
                                // D to above it. Example: previous (85, 88) and current (87, 84)
                                // give PUT_DOWN and store [85, 88] with the current timestamp.
                                slowK > 80 && slowD > 80 && prevSlowK > 80 && prevSlowD > 80 && slowK > slowD && prevSlowK < prevSlowD -> {
                                    triggerState.value =
                                        doubleArrayOf(
                                            prevSlowK, prevSlowD
                                        ) to entryTime
                                    TradeDirection.PUT_DOWN
                                }
                                // Mirror case below 20. Example: previous (15, 12) and current
                                // (11, 14) give CALL_UP and store [15, 12].
                                slowK < 20 && slowD < 20 && prevSlowK < 20 && prevSlowD < 20 && slowK < slowD && prevSlowK > prevSlowD -> {
                                    triggerState.value =
                                        doubleArrayOf(
                                            prevSlowK, prevSlowD
                                        ) to entryTime

                                    TradeDirection.CALL_UP
                                }
                                else -> null
                            }
                            }
                        }
                    ) { requestFlow.emit(Unit) }
                } catch (e: Exception) {
                    e.message
                    getRandomDirection(request).direction
                }

            }
    }

    /**
     * Returns one two-element array [slowK, slowD] per point produced by processPointsHistory,
     * with (0.0, 0.0) passed as its default value. Element 4 of each state array is the value
     * copied.
     */
    suspend fun pointsHistory(candlesHistory: List<CommonChartEntryPoint>): List<DoubleArray> {
        val params = indicatorParamsProvider.paramsFlow.first() as StochasticParams
        val state = params.createState()

        return processPointsHistory(
            candles = candlesHistory,
            indicatorParams = params,
            calculationOutput = state,
            copyResultValue = { it.slowK[4] to it.slowD[4] },
            defaultValue = 0.0 to 0.0
        ).map { doubleArrayOf(it.first, it.second) }

    }


    /**
     * Picks CALL_UP when slow K is above slow D and PUT_DOWN when it is below. Here calcResult is
     * the state, request holds the params and listener is the calculation request.
     */
    override suspend fun calculateWithHistory(
        calcResult: StochasticState,
        request: StochasticParams,
        listener: CalculationRequest
    ): DirectionResult {
        val previous = calcResult
        val stochastic = request
        // The state's buffers are longer than a pass writes: the newest values are the last ones
        // written. Equal K and D gives a random direction.
        val inK = previous.slowK[outLength.value - 1]
        val inD = previous.slowD[outLength.value - 1]
        log("slowK: $inK")
        log("slowD: $inD")
        return when {
            inK > inD -> logDefinedDirection(
                TradeDirection.CALL_UP,
                stochastic
            )
            inK < inD -> logDefinedDirection(
                TradeDirection.PUT_DOWN,
                stochastic
            )
            else -> getRandomDirection(listener)
        }

    }

    override fun getDefaultParams(indicatorParam: StochasticParams): Map<String, Any> {
        val params = indicatorParam
        val defaultParams = super.getDefaultParams(params)
        // Adds the three periods to the base map. On a shared key these entries win, because
        // Map.plus keeps the right-hand value.
        return defaultParams + mapOf(
            "fastKPeriod" to params.kPeriod,
            "slowKPeriod" to params.smoothing,
            "slowDPeriod" to params.dPeriod,
        )
    }

    /**
     * Each chunk goes straight to calculateStochastic, which writes its results into
     * calculationOutput.
     */
    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: StochasticParams,
        calculationOutput: StochasticState
    ): CciResultCode = calculateStochastic(candles, request, indicatorParams, calculationOutput)

    /**
     * Returns BadParam for any period outside 1..100000 and OutOfRangeEndIndex for an empty candle
     * list. When there are fewer candles than the total lookback needs, it returns Success with
     * zero outputs.
     */
    suspend fun calculateStochastic(
        curr: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: IndicatorParam,
        calcResult: StochasticState
    ): CciResultCode {
        val highs: FloatArray = curr.toFloatValues()
        val lows: FloatArray = curr.toFloatValues()
        val closes: FloatArray = curr.toFloatValues()
        val endIdx = curr.lastIndex
        val stochIndicator = indicatorParams as StochasticParams
        var stochInSize = stochIndicator.kPeriod
        // Results are written into outBegIdx/outLength through .value and into the state's slowK/slowD
        // arrays in place. Those arrays must be large enough.
        val stochOutBegIdx = outBegIdx
        val stochOutNbElement = outLength
        val stochFastK = calcResult.slowK
        val stochFastD = calcResult.slowD
        var retCode: CciResultCode
        if (endIdx >= 0) {
            retCode = CciResultCode.BadParam
            // Int.MIN_VALUE selects the default period
            if (stochInSize == Int.MIN_VALUE) {
                stochInSize = 5
            } else if (stochInSize < 1 || stochInSize > 100000) {
                return retCode
            }
            var slowKPeriod = stochIndicator.smoothing
            if (slowKPeriod == Int.MIN_VALUE) {
                slowKPeriod = 3
            } else if (slowKPeriod < 1 || slowKPeriod > 100000) {
                return retCode
            }
            var slowDPeriod = stochIndicator.dPeriod
            if (slowDPeriod == Int.MIN_VALUE) {
                slowDPeriod = 3
            } else if (slowDPeriod < 1 || slowDPeriod > 100000) {
                return retCode
            }
            // The total lookback is the %K window minus one plus both SMA lookbacks, and the first
            // output lands at startIdx. Example: kPeriod 5 gives lookbackK 4, so the %K loop
            // starts at candle 4 and tempBuffer has endIdx - 3 slots.
            val lookbackK = stochInSize - 1
            val lookbackKSlow = core.smaLookback(slowKPeriod)
            val lookbackDSlow = core.smaLookback(slowDPeriod)
            val lookbackTotal = lookbackK + lookbackDSlow + lookbackKSlow
            val startIdx = if (lookbackTotal > 0) lookbackTotal else 0
            if (startIdx <= endIdx) {
                // trailingIdx and today bound a window of kPeriod candles that slides forward one
                // step per loop.
                var trailingIdx = startIdx - lookbackTotal
                var today = lookbackK + trailingIdx
                val tempBuffer = DoubleArray(endIdx - today + 1)
                // An index of -1 is below any trailingIdx, which forces a full scan of the first
                // window for both extremes.
                var lowestIdx = -1
                var highestIdx = -1
                var lowest = 0.0
                var highest = 0.0
                var diff = 0.0
                var outIdx = 0
                // Fast %K over the sliding window of lows and highs
                while (today <= endIdx) {
                    val low = lows[today].toDouble()
                    // The window is rescanned only when the stored extreme has slid out of it.
                    // Otherwise a value at or beyond the extreme replaces it directly. diff is
                    // kept across steps where neither extreme changes, since it is still correct
                    // then.
                    if (lowestIdx < trailingIdx) {
                        lowest = lows[trailingIdx].toDouble()
                        lowestIdx = trailingIdx
                        var i = lowestIdx
                        while (++i <= today) {
                            val tmp = lows[i].toDouble()
                            if (tmp < lowest) {
                                lowest = tmp
                                lowestIdx = i
                            }
                        }
                        // diff is the window range divided by 100, so the quotient stored below is
                        // a percentage.
                        diff = (highest - lowest) / 100.0
                    } else if (low <= lowest) {
                        diff = (highest - low) / 100.0
                        lowest = low
                        lowestIdx = today
                    }
                    val high = highs[today].toDouble()
                    if (highestIdx < trailingIdx) {
                        highest = highs[trailingIdx].toDouble()
                        highestIdx = trailingIdx
                        var i = highestIdx
                        while (++i <= today) {
                            val tmp = highs[i].toDouble()
                            if (tmp > highest) {
                                highestIdx = i
                                highest = tmp
                            }
                        }
                        diff = (highest - lowest) / 100.0
                    } else if (high >= highest) {
                        highestIdx = today
                        diff = (high - lowest) / 100.0
                        highest = high
                    }
                    // Example: lowest 10, highest 20 and close 15 give diff 0.1 and %K 50. A flat
                    // window (diff 0) stores 0.
                    tempBuffer[outIdx++] = if (diff != 0.0) (closes[today] - lowest) / diff else 0.0
                    trailingIdx++
                    today++
                }
                // Smooth fast %K into slow %K, then slow %K into slow %D
                retCode = core.sma(0, outIdx - 1, tempBuffer, slowKPeriod, stochOutBegIdx, stochOutNbElement, tempBuffer)
                // The first SMA overwrote tempBuffer in place with slow %K. This second SMA reads
                // that result and writes slow %D straight into the state's slowD array.
                if (retCode == CciResultCode.Success && stochOutNbElement.value != 0) {
                    retCode = core.sma(
                        0,
                        stochOutNbElement.value - 1,
                        tempBuffer,
                        slowDPeriod,
                        stochOutBegIdx,
                        stochOutNbElement,
                        stochFastD
                    )
                    // Skips the first lookbackDSlow slow-K values and copies exactly as many as
                    // slowD received, so both arrays hold the same count.
                    System.arraycopy(tempBuffer, lookbackDSlow, stochFastK, 0, stochOutNbElement.value)
                    // On failure the holders report no output. On success outBegIdx is the first
                    // candle index that has a value.
                    if (retCode != CciResultCode.Success) {
                        stochOutBegIdx.value = 0
                        stochOutNbElement.value = 0
                    } else
                        stochOutBegIdx.value = startIdx
                } else {
                    stochOutBegIdx.value = 0
                    stochOutNbElement.value = 0
                }
            } else {
                stochOutBegIdx.value = 0
                stochOutNbElement.value = 0
                retCode = CciResultCode.Success
            }
        } else {
            retCode = CciResultCode.OutOfRangeEndIndex
        }
        return retCode
    }
}
