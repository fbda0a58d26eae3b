/*
 * Turns a commodity channel index (CCI) over candle values into trade directions for the shared
 * local direction calculator base. The signal-waiting path in calculateDirection, and
 * pointsHistory, read the current params from paramsFlow and allocate an output buffer of twice
 * the period. They hand it to base-class passes, which call processCandlesChunk, and through it
 * computeCci, to fill it. A direction comes from the first output value crossing ±100, or, in
 * calculateWithHistory, from the sign of the whole buffer. computeCci uses each candle's single
 * value as close, high and low.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlinx.coroutines.flow.first

class CciDirectionCalculator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomDirectionCalculator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    private val cciIndicatorParamsProvider: CciIndicatorParamsProvider,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator<DefaultIndicatorOutput, CciIndicatorParamsProvider.CciParams, Double>(
    requestCandlesHistoryUseCase,
    getPlatformTimeUseCase,
    randomDirectionCalculator,
    tradingAssetsProvider,
    subscribeToValueUpdatesUseCase,
    cciIndicatorParamsProvider,
    appDataRepository,
){
    override val indicatorName: String = "cci"

    private val indicator: DirectionInfo =
        DirectionInfo(DirectionType.Technical, StringResourceIds.cci_not_localized)

    override fun getIndicator(): DirectionInfo = indicator

    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {
        // Without the wait flag the base class picks the direction; only the path below applies
        // the ±100 thresholds.
        if(!request.needWaitIndicatorSignal) return super.calculateDirection(request)
        // Params are read once from the flow's current value, and the cast throws if the provider
        // emits another params type.
        val indicatorState = cciIndicatorParamsProvider.paramsFlow.first() as CciIndicatorParamsProvider.CciParams
        val calcOut = DefaultIndicatorOutput(DoubleArray(indicatorState.period*2))
        // The first value of the pass is the CCI the signal is read from: above 100 the asset is
        // overbought (put), below -100 oversold (call).
        val res = calculateByStrategy(
            request = request,
            indicatorParams = indicatorState,
            calculationOutput = calcOut,
            copyResultValue = { it.values[0] },
            defineDirection = { result ->
                val value = result.value ?: 0.0
                if(value > 100.0){
                    // Comparisons are strict, so a CCI of exactly ±100, or a missing value read as
                    // 0.0, gives null and no direction; a hit stores the value and its timestamp
                    // in triggerState.
                    triggerState.value = value to result.timestamp
                    TradeDirection.PUT_DOWN
                }else if(value < -100.0){
                    triggerState.value = value to result.timestamp
                    TradeDirection.CALL_UP
                } else null
            },
            onResult = {
                requestFlow.emit(Unit)
            }
        )
        return res
    }

    override suspend fun calculateWithHistory(
        calculationOutput: DefaultIndicatorOutput,
        indicatorParams: CciIndicatorParamsProvider.CciParams,
        request: CalculationRequest
    ): DirectionResult {
        val calcOut = calculationOutput
        val calcState = indicatorParams
        // Only the sign of this single value matters: negative calls up, positive puts down,
        // exactly zero falls back to the random calculator.
        val real = ArrayMath.indicatorValue(calcOut.values)
        log("real: $real")
        return if (real < 0) logDefinedDirection(TradeDirection.CALL_UP, calcState)
        else if (real > 0) logDefinedDirection(TradeDirection.PUT_DOWN, calcState)
        else getRandomDirection(request)

    }

    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: CciIndicatorParamsProvider.CciParams,
        calculationOutput: DefaultIndicatorOutput
    ): CciResultCode = computeCci(candles.map { it.value }, request, indicatorParams, calculationOutput)

    /**
     * Uses a fresh params snapshot and buffer, as calculateDirection does, and collects out[0]
     * values with 0.0 as the default.
     */
    suspend fun pointsHistory(candleAllAssets: List<CommonChartEntryPoint>): List<Double> {
        val indicatorState = cciIndicatorParamsProvider.paramsFlow.first() as CciIndicatorParamsProvider.CciParams
        val calcOut = DefaultIndicatorOutput(DoubleArray(indicatorState.period*2))
        return processPointsHistory(
            candles = candleAllAssets,
            indicatorParams = indicatorState,
            calculationOutput = calcOut,
            copyResultValue = { it.values[0] },
            defaultValue = 0.0
        )
    }


    suspend fun computeCci(
        points: List<Float>,
        request: CalculationRequest?,
        calcState: CciIndicatorParamsProvider.CciParams,
        calcOut: DefaultIndicatorOutput
    ): CciResultCode {

        val startIdx = 0
        val lastIdx = points.size-1
        var i: Int
        var outIdx: Int
        var periodTotal: Double
        // c, h and l are copies of the same values, so each typical price (c+h+l)/3 equals the
        // point itself up to Float rounding.
        val c = points.toFloatArray()
        val h = points.toFloatArray()
        val l = points.toFloatArray()
        val optInTimePeriod = calcState.period

        val out = calcOut.values
        return run {
            if ((lastIdx < 0) || (lastIdx < startIdx)) return@run CciResultCode.OutOfRangeEndIndex
            // Int.MIN_VALUE selects the period 14; any other period below 2 or above 100000
            // returns BadParam before anything is written.
            val optInTimePeriodTmp =
                if (optInTimePeriod == Int.MIN_VALUE) 14 else if ((optInTimePeriod < 2) || (optInTimePeriod > 100000)) return@run CciResultCode.BadParam else optInTimePeriod
            // The first CCI needs period points, so output starts at point index period - 1 and
            // there are points.size - period + 1 outputs, which out must have room for.
            val lookbackTotal = optInTimePeriodTmp - 1
            var startIdxTmp = startIdx
            if (startIdxTmp < lookbackTotal) startIdxTmp = lookbackTotal
            // Too few points still returns Success, with outLength and outBegIdx both 0 and out
            // untouched.
            if (startIdxTmp > lastIdx) {
                outBegIdx.value = 0
                outLength.value = 0
            } else if (optInTimePeriodTmp <= 0) {
                return@run CciResultCode.AllocErr
            } else {
                // Ring of the last period typical prices; i is the slot the next price overwrites,
                // wrapping to 0 after lookbackTotal.
                val tempBuffer = DoubleArray(optInTimePeriodTmp)
                var today: Int = startIdxTmp - lookbackTotal
                i = 0
                if (optInTimePeriodTmp > 1) {
                    // fill the circular buffer with the typical prices before the first output
                    while (today < startIdxTmp) {
                        tempBuffer[i++] = ((c[today] + h[today] + l[today]) / 3.0f).toDouble()
                        today++
                        if (i > lookbackTotal) {
                            i = 0
                        }
                    }
                }
                outIdx = 0
                // Each step stores today's price, then takes the ring's mean and mean absolute
                // deviation and writes (price - mean) / (0.015 × deviation). With period 3 and
                // points 1, 2, 6: the mean is 3 and the deviations 2, 1, 3 average 2, so out[0] =
                // 3 / 0.03 = 100.
                do {
                    val tempReal = ((c[today] + h[today] + l[today]) / 3.0f).toDouble()
                    tempBuffer[i] = tempReal
                    periodTotal = 0.0
                    var j = 0
                    while (j < optInTimePeriodTmp) {
                        periodTotal += tempBuffer[j]
                        j += 1
                    }
                    val meanValue = periodTotal / optInTimePeriodTmp.toDouble()
                    periodTotal = 0.0
                    j = 0
                    while (j < optInTimePeriodTmp) {
                        periodTotal += Math.abs(tempBuffer[j] - meanValue)
                        j += 1
                    }
                    var tempReal2 = tempReal - meanValue
                    // A flat window has zero deviation, so it writes 0.0 instead of dividing by
                    // zero, the same as when the price equals the mean.
                    if ((tempReal2 != 0.0) && (periodTotal != 0.0)) {
                        tempReal2 /= 0.015 * (periodTotal / optInTimePeriodTmp.toDouble())
                        out[outIdx++] = tempReal2
                    } else {
                        out[outIdx++] = 0.0
                    }
                    if (++i > lookbackTotal) {
                        i = 0
                    }
                } while (++today <= lastIdx)
                // outBegIdx is the point index that out[0] belongs to.
                outLength.value = outIdx
                outBegIdx.value = startIdxTmp
            }
            CciResultCode.Success
        }
    }
}
