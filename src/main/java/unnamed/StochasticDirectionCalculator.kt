package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.first

class StochasticDirectionCalculator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomDirectionCalculator,
    private val core: kl1,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    indicatorParamsProvider: IndicatorParamsProviderUseCase,
    appDataRepository: AppDataRepositoryApi
) :
    CandlesBasedDirectionCalculator<StochasticState>(
        requestCandlesHistoryUseCase,
        getPlatformTimeUseCase,
        randomDirectionCalculator,
        tradingAssetsProvider = tradingAssetsProvider,
        subscribeToValueUpdatesUseCase, indicatorParamsProvider, appDataRepository
    ) {
    override val key: String = "stoch"
    override val indicator: DirectionInfo = DirectionInfo(
        DirectionType.Technical, R.string.stoch_not_localized
    )

    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {

        // Without a wait for the indicator signal, the base class picks the direction.
        return if (!request.needWaitIndicatorSignal)
            super.calculateDirection(request)
        else {
                val params = indicatorParamsProvider().first() as StochasticParams
                val state = params.createState()

                // Failures in the timeframe calculation, such as slowK or slowD holding fewer than
                // five values, fall back to a random direction. The cast above is outside this
                // try.
                try {
                    calculateDirectionByTimeframe(
                        request,
                        params,
                        state,
                        calculationDataProvider = { it.slowK[4] to it.slowD[4] },
                        directionDefinition = {
                            (slowK, slowD): Pair<Double, Double>,
                            (prevSlowK, prevSlowD): Pair<Double, Double>,
                            _: StochasticState,
                            entryTime: Long ->
                            when {
                                // All four values are above 80 and slowK moves from below slowD to
                                // above it, which emits PUT_DOWN.
                                slowK > 80 && slowD > 80 && prevSlowK > 80 && prevSlowD > 80 && slowK > slowD && prevSlowK < prevSlowD -> {
                                    // The previous K/D pair and entry time are recorded before the
                                    // direction is emitted.
                                    triggerState.value =
                                        doubleArrayOf(
                                            prevSlowK, prevSlowD
                                        ) to entryTime
                                    emit(TradeDirection.PUT_DOWN)
                                }
                                // All four values are below 20 and slowK moves from above slowD to
                                // below it, which emits CALL_UP.
                                slowK < 20 && slowD < 20 && prevSlowK < 20 && prevSlowD < 20 && slowK < slowD && prevSlowK > prevSlowD -> {
                                    triggerState.value =
                                        doubleArrayOf(
                                            prevSlowK, prevSlowD
                                        ) to entryTime

                                    emit(TradeDirection.CALL_UP)
                                }
                            }
                        }
                    ) { _, curr, _, entryTime -> requestFlow.emit(doubleArrayOf(curr.first, curr.second) to entryTime) }
                } catch (e: Exception) {
                    e.message
                    getRandomDirection()
                }

            }
    }

    /**
     * Each history point is a [slowK, slowD] pair taken from element 4. The seed value is [0.0,
     * 0.0].
     */
    suspend fun pointsHistory(candlesHistory: List<CommonChartEntryPoint>): List<DoubleArray> {
        val params = indicatorParamsProvider().first() as StochasticParams
        val state = params.createState()

        return processPointsHistory(
            candlesHistory = candlesHistory,
            request = params,
            previous = state,
            calculationDataProvider = {  doubleArrayOf(it.slowK[4], it.slowD[4]) },
            initialValue = doubleArrayOf(0.0, 0.0)
        )

    }


    override fun calculateWithHistory(
        calcResult: StochasticState,
        request: IndicatorParam,
        listener: CalculationListener?
    ): TradeDirection {
        val previous = calcResult
        val stochastic = request as StochasticParams
        // last() throws if the state arrays are empty. Equal K and D gives a random direction.
        val inK = previous.slowK.last()
        val inD = previous.slowD.last()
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

    override fun getIndicatorParams(indicatorParam: IndicatorParam): Map<String, Any> {
        val params = indicatorParam as StochasticParams
        val defaultParams = super.getIndicatorParams(params)
        // Map plus lets these entries replace parent entries that have the same key.
        return defaultParams + mapOf(
            "fastKPeriod" to params.kPeriod,
            "slowKPeriod" to params.dPeriod,
            "slowDPeriod" to params.smoothing,
        )
    }

    override suspend fun calculateStochastic(
        curr: List<CommonChartEntryPoint>,
        request: CalculationRequest,
        indicatorParams: IndicatorParam,
        calcResult: StochasticState
    ): an7 {
        val highs: FloatArray = curr.toFloatArray()
        val lows: FloatArray = curr.toFloatArray()
        val closes: FloatArray = curr.toFloatArray()
        val endIdx = curr.lastIndex
        val stochIndicator = indicatorParams as StochasticParams
        var stochInSize = stochIndicator.kPeriod
        // Results are written into outBegIdx/outLength through .a and into the state's slowK/slowD
        // arrays in place. Those arrays must be large enough.
        val stochOutBegIdx = outBegIdx
        val stochOutNbElement = outLength
        val stochFastK = calcResult.slowK
        val stochFastD = calcResult.slowD
        var retCode: an7
        // An empty candle list gives endIdx -1, which returns OutOfRangeEndIndex.
        if (endIdx >= 0) {
            retCode = an7.BadParam
            // Int.MIN_VALUE selects the default period
            if (stochInSize == Int.MIN_VALUE) {
                stochInSize = 5
            } else if (stochInSize < 1 || stochInSize > 100000) {
                return retCode
            }
            // Slow %K smoothing uses smoothing, and slow %D uses dPeriod.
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
            // The %K window needs kPeriod-1 earlier candles, and each smoothing adds its own
            // lookback.
            val lookbackK = stochInSize - 1
            val lookbackKSlow = core.g(slowKPeriod)
            val lookbackDSlow = core.g(slowDPeriod)
            val lookbackTotal = lookbackK + lookbackDSlow + lookbackKSlow
            val startIdx = if (lookbackTotal > 0) lookbackTotal else 0
            // With too few candles, no values are produced, and the call still returns Success.
            if (startIdx <= endIdx) {
                // The window for today spans trailingIdx..today, which is kPeriod candles.
                var trailingIdx = startIdx - lookbackTotal
                var today = lookbackK + trailingIdx
                // This holds one fast %K per candle from today to endIdx. For example, 20 candles
                // with kPeriod 5 and trailingIdx 0 give 16 slots.
                val tempBuffer = DoubleArray(endIdx - today + 1)
                var lowestIdx = -1
                var highestIdx = -1
                var lowest = 0.0
                var highest = 0.0
                var diff = 0.0
                var outIdx = 0
                // Fast %K over the sliding window of lows and highs
                while (today <= endIdx) {
                    val low = lows[today].toDouble()
                    // If the old lowest has left the window, the whole window is rescanned.
                    // Otherwise only the new low can replace it. With <=, ties move lowestIdx to
                    // the newest index, so it stays in the window longer.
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
                        // Dividing the range by 100 makes (close-lowest)/diff a percentage. For
                        // example, low 10, high 20, close 15 gives 50.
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
                    // A flat window (diff 0) yields 0 instead of dividing by zero.
                    tempBuffer[outIdx++] = if (diff != 0.0) (closes[today] - lowest) / diff else 0.0
                    trailingIdx++
                    today++
                }
                // Smooth fast %K into slow %K, then slow %K into slow %D
                retCode = core.f(outIdx - 1, tempBuffer, slowKPeriod, stochOutBegIdx, stochOutNbElement, tempBuffer)
                // The %D pass runs only when the %K pass succeeded and produced values.
                if (retCode == an7.Success && stochOutNbElement.a != 0) {
                    retCode = core.f(
                        stochOutNbElement.a - 1,
                        tempBuffer,
                        slowDPeriod,
                        stochOutBegIdx,
                        stochOutNbElement,
                        stochFastD
                    )
                    // Slow %K is copied from offset lookbackDSlow so that each K lines up with its
                    // D.
                    System.arraycopy(tempBuffer, lookbackDSlow, stochFastK, 0, stochOutNbElement.a)
                    // On failure both the begin index and the element count are reset to zero.
                    if (retCode != an7.Success) {
                        stochOutBegIdx.a = 0
                        stochOutNbElement.a = 0
                    } else
                        stochOutBegIdx.a = startIdx
                } else {
                    stochOutBegIdx.a = 0
                    stochOutNbElement.a = 0
                }
            } else {
                stochOutBegIdx.a = 0
                stochOutNbElement.a = 0
                retCode = an7.Success
            }
        } else {
            retCode = an7.OutOfRangeEndIndex
        }
        return retCode
    }
}
