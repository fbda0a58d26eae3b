/*
 * A Williams %R direction indicator. processCandlesChunk turns a chunk of candles into %R values
 * in the output buffer, then records where those values start and how many there are.
 * calculateWithHistory reads the last value to choose a trade direction. %R runs from -100, when
 * the close is at the window's lowest low, to 0, when it is at the highest high. Fetching candles,
 * subscribing to updates and providing params are left to AbstractLocalDirectionCalculator.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

internal class WillRIndicator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomIndicator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    willRIndicatorParamsProvider: WillRIndicator2,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator<DefaultIndicatorOutput, WillRIndicator2.WillRParams, Double>(
    requestCandlesHistoryUseCase = requestCandlesHistoryUseCase,
    getPlatformTimeUseCase = getPlatformTimeUseCase,
    randomCalculator = randomDirectionCalculator,
    tradingAssetsProvider = tradingAssetsProvider,
    subscribeToValueUpdatesUseCase = subscribeToValueUpdatesUseCase,
    indicatorParamsProvider = willRIndicatorParamsProvider,
    appData = appDataRepository
) {
    override val indicatorName: String = "wpr"

    private val indicator: DirectionInfo = DirectionInfo(
        DirectionType.Technical,
        StringResourceIds.willr_not_localized
    )

    override fun getIndicator(): DirectionInfo = indicator

    public override suspend fun calculateWithHistory(
        output: DefaultIndicatorOutput,
        indicatorParams: WillRIndicator2.WillRParams,
        listener: CalculationRequest,
    ): DirectionResult {

        val outputData = output

        val params = indicatorParams

        val willRIndicatorValue = ArrayMath.lastValue(outputData.values)
        log("real: $willRIndicatorValue")
        // For example, -72 gives CALL_UP and -30 gives PUT_DOWN. A value of exactly -50.0 goes to
        // getRandomDirection.
        when {
            willRIndicatorValue < -50.0 -> {
                return logDefinedDirection(TradeDirection.CALL_UP, params)

            }
            willRIndicatorValue > -50.0 -> {
                return logDefinedDirection(TradeDirection.PUT_DOWN, params)
            }
            else -> {
                return getRandomDirection(listener)
            }
        }
    }

    override suspend fun processCandlesChunk(
        chunk: List<CommonChartEntryPoint>, params: DirectionCalculatorParams?,
        indicatorParams: WillRIndicator2.WillRParams,
        calculationOutput: DefaultIndicatorOutput,
    ): CciResultCode {

        val willRParams = indicatorParams
        val outputData = calculationOutput

        val highs = FloatArrayConverter.toFloatArray(chunk)
        val lows = FloatArrayConverter.toFloatArray(chunk)
        val closes = FloatArrayConverter.toFloatArray(chunk)

        // lastIndex is -1 for an empty chunk, and the check below rejects that case.
        val endIdx = chunk.lastIndex

        var period = willRParams.period

        var outputWr = outputData.values

        val outBegIdx = this.outBegIdx
        val outNbElement = this.outLength

        // Validate the requested output range.
        //  --------

        if (endIdx < 0) {
            return CciResultCode.OutOfRangeEndIndex
        }

        if (endIdx < 0) {
            return CciResultCode.OutOfRangeEndIndex
        }

        // Use the default period when none is given and reject out-of-bounds values.
        //  --------

        if (period == Int.MIN_VALUE) period = 14
        else if ((period < 2) || (period > 100000)) {
            // Int.MIN_VALUE means no period was set, so 14 is used. Any other period outside
            // 2..100000 returns BadParam before the output is touched.
            return CciResultCode.BadParam
        }

        // The first period-1 candles only fill the first window, so output starts at index
        // period-1. For example, period 14 over 20 candles writes 7 values, for candles 13 to 19.
        val lookbackTotal = period - 1
        var startIdx = lookbackTotal
        if (startIdx < 0)
            startIdx = 0

        // Proceed with the calculation for the requested range.
        // ------------------------------

        if (startIdx > endIdx) {
            // If there are too few candles for one full window, the result is empty but still
            // Success.
            outBegIdx.value = 0
            outNbElement.value = 0
            return CciResultCode.Success
        }

        // These hold the indexes of the window's lowest low and highest high. Starting at -1
        // forces a full scan on the first candle.
        var highLowestIdx = -1
        var highHighestIdx = -1

        // diff caches (highe - lowe) / -100 and is recomputed only when an extreme changes.
        var lowe = 0.0
        var highe = 0.0
        var diff = 0.0
        var outIdx = 0
        var test: Double
        // The window runs from trailingIdx to today, always spans period candles, and slides
        // forward one candle per pass.
        var trailingIdx = startIdx - lookbackTotal
        var today = startIdx

        while (true) {

            if (today > endIdx)
                break

            test = lows[today].toDouble()

            // The stored lowest low has left the window, so the whole window is rescanned for a
            // new minimum.
            if (highLowestIdx < trailingIdx) {

                highLowestIdx = trailingIdx

                lowe = lows[highLowestIdx].toDouble()

                var i = highLowestIdx

                // i++ compares before it increments, so the loop body sees indexes trailingIdx+1
                // through today.
                while (i++ < today) {

                    test = lows[i].toDouble()

                    if (test < lowe) {
                        highLowestIdx = i
                        lowe = test
                    }

                }
                diff = (highe - lowe) / -100.0

            } else if (test <= lowe) {
                // A new low at or below the stored one replaces it directly, with no rescan.
                diff = (highe - test) / -100.0
                lowe = test
                highLowestIdx = today
            }

            test = highs[today].toDouble()

            // The highest high uses the same rule: rescan when it expires, otherwise replace it in
            // place with a new high at or above it.
            if (highHighestIdx < trailingIdx) {
                highHighestIdx = trailingIdx

                highe = highs[highHighestIdx].toDouble()

                var i = highHighestIdx


                while (i++ < today) {
                    test = highs[i].toDouble()
                    if (test > highe) {
                        highHighestIdx = i
                        highe = test
                    }
                }

                diff = (highe - lowe) / -100.0

            } else if (test >= highe) {
                highHighestIdx = today
                diff = (test - lowe) / -100.0
                highe = test
            }

            // The value is -100 * (highe - close) / (highe - lowe). For example, high 10, low 0
            // and close 4 give diff -0.1, and (10 - 4) / -0.1 = -60. A flat window, where diff is
            // 0, writes 0.0.
            if (diff != 0.0)
                outputWr[outIdx++] = (highe - closes[today]) / diff
            else
                outputWr[outIdx++] = 0.0

            today++
            trailingIdx++

        }

        // Output slot k belongs to candle startIdx + k. For example, with period 14, slot 0 is
        // candle 13.
        outBegIdx.value = startIdx
        outNbElement.value = outIdx

        return CciResultCode.Success
    }
}
