/*
 * Works out a trade direction from a Parabolic SAR over chart values. processCandlesChunk hands
 * the candles to calculateSar, which checks acceleration and maximum, writes one SAR value per bar
 * after the first into candleData.values and stores the last candle value in lastPrice.
 * calculateWithHistory then compares that stored price with the last output value to pick CALL_UP
 * or PUT_DOWN, and falls back to a random direction on a tie. getDefaultParams adds the SAR
 * settings to the base parameter map. Because lastPrice is shared state, calculateSar has to run
 * before calculateWithHistory, or the comparison uses 0 or an older price.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

class SarDirectionCalculator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomIndicator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    sarIndicatorParamsProvider: SarIndicatorParamsProvider,
    appDataRepository: AppDataRepository
) : AbstractLocalDirectionCalculator<DefaultIndicatorOutput, SarIndicatorParamsProvider.SarIndicatorParam, Double>(
    requestCandlesHistoryUseCase,
    getPlatformTimeUseCase,
    randomDirectionCalculator,
    tradingAssetsProvider,
    subscribeToValueUpdatesUseCase,
    sarIndicatorParamsProvider,
    appDataRepository
) {
    override val indicatorName: String = "sar"

    private val indicatorInfo = DirectionInfo(DirectionType.Technical, StringResourceIds.sar_not_locilized)
    override fun getIndicator() = indicatorInfo

    /**
     * Last candle value seen by calculateSar and read by calculateWithHistory; it is 0 until the
     * first non-empty chunk.
     */
    private var lastPrice: Float = 0F

    override suspend fun calculateWithHistory(
        candleData: DefaultIndicatorOutput,
        indicatorParam: SarIndicatorParamsProvider.SarIndicatorParam,
        request: CalculationRequest
    ): DirectionResult {
        // real is the SAR value that ArrayMath.last takes from candleData.values, the output
        // calculateSar filled.
        val real = ArrayMath.last(candleData.values)

        log("last price: $lastPrice")
        log("real: $real")

        val price = lastPrice.toDouble()
        // A price above the SAR means CALL_UP: with lastPrice 1.20 and real 1.18 the first branch
        // fires, so only exact equality reaches getRandomDirection.
        return when {
            price > real -> logDefinedDirection(TradeDirection.CALL_UP, indicatorParam)
            price < real -> logDefinedDirection(TradeDirection.PUT_DOWN, indicatorParam)
            else -> getRandomDirection(request)
        }
    }

    override fun getDefaultParams(indicatorParam: SarIndicatorParamsProvider.SarIndicatorParam): Map<String, Any> {
        // Map plus lets the right-hand entries win, so acceleration and maximum replace any
        // entries with the same keys from the base map.
        return (super.getDefaultParams(indicatorParam) + mapOf(
            "acceleration" to indicatorParam.acceleration,
            "maximum" to indicatorParam.maximum
        ))
    }

    /**
     * Parabolic SAR over the chart values.
     * The result goes to candleData.values, its range to outBegIdx and outLength.
     */
    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: SarIndicatorParamsProvider.SarIndicatorParam,
        calculationOutput: DefaultIndicatorOutput
    ): CciResultCode = calculateSar(candles, request, indicatorParams, calculationOutput)

    /**
     * candleData.values must hold at least endIdx values, one for each bar after the first.
     */
    suspend fun calculateSar(
        list: List<CommonChartEntryPoint>,
        requestParams: CalculationRequest?,
        indicatorParam: SarIndicatorParamsProvider.SarIndicatorParam,
        candleData: DefaultIndicatorOutput
    ): CciResultCode {

        val inHigh = list.toFloatValues()
        val inLow = list.toFloatValues()
        // An empty list keeps the last price and gives OutOfRangeEndIndex below.
        list.lastOrNull()?.let { this.lastPrice = it.value.toFloat() }

        val endIdx: Int = list.lastIndex
        // acceleration is a var because the default substitution and the clamp to maximum below
        // replace it.
        var acceleration: Double = indicatorParam.acceleration
        val outReal: DoubleArray = candleData.values
        // Holds a single value because the loop below runs once and compares bar 1 with bar 0.
        val minusDm = DoubleArray(1)

        // The code moves from OutOfRangeEndIndex (empty list) to BadParam (parameter check) to
        // Success, so an early return@params leaves BadParam and writes no output.
        var retCode = CciResultCode.OutOfRangeEndIndex
        if (endIdx >= 0) {
            retCode = CciResultCode.BadParam
            run params@{
                // -4E37 stands for "use the default value"
                if (acceleration == -4E37) acceleration = 0.02
                else if (acceleration < 0.0 || acceleration > 3E37) return@params
                var maximum: Double = indicatorParam.maximum
                if (maximum == -4E37) maximum = 0.2
                else if (maximum < 0.0 || maximum > 3E37) return@params
                retCode = CciResultCode.Success

                // endIdx is 0 here, so a single candle succeeds with an empty output range.
                if (1 > endIdx) {
                    outBegIdx.value = 0
                    outLength.value = 0
                } else {
                    // Keeps the starting acceleration factor within maximum; for example 0.5 with
                    // maximum 0.2 becomes 0.2.
                    if (acceleration > maximum) acceleration = maximum

                    // Minus directional movement of the first bar decides the starting trend
                    var lastHigh: Double = inHigh[0].toDouble()
                    var lastLow: Double = inLow[0].toDouble()
                    var index = 0
                    var dmIdx = 0
                    while (index < 1) {
                        index++
                        val high: Double = inHigh[index].toDouble()
                        val low: Double = inLow[index].toDouble()
                        val diffMinus = lastLow - low
                        // A down move counts only when it is positive and larger than the up move
                        // high - lastHigh.
                        if (diffMinus > 0.0 && high - lastHigh < diffMinus) {
                            minusDm[dmIdx] = diffMinus
                            dmIdx++
                        } else {
                            minusDm[dmIdx] = 0.0
                            dmIdx++
                        }
                        lastLow = low
                        lastHigh = high
                    }

                    // 1 means a rising start; any positive minus movement starts the series in a
                    // falling trend.
                    var isLong: Int = if (minusDm[0] > 0.0) 0 else 1
                    outBegIdx.value = 1

                    // A rising start puts the SAR at the first low with the second high as extreme
                    // point; a falling start puts it at the first high with the second low as
                    // extreme point.
                    var sar: Double = inLow[0].toDouble()
                    var ep: Double
                    if (isLong == 1) {
                        ep = inHigh[1].toDouble()
                    } else {
                        ep = inLow[1].toDouble()
                        sar = inHigh[0].toDouble()
                    }

                    var prevLow: Double = inLow[1].toDouble()
                    var prevHigh: Double = inHigh[1].toDouble()
                    // outIdx counts the values written; output index 0 belongs to input bar 1,
                    // matching outBegIdx.
                    var outIdx = 0
                    var today = 1
                    var af: Double = acceleration
                    // Each bar from 1 to endIdx writes exactly one value, so 5 candles give 4
                    // outputs.
                    while (today <= endIdx) {
                        val low: Double = inLow[today].toDouble()
                        val high: Double = inHigh[today].toDouble()
                        today++
                        if (isLong == 1) {
                            // On reversal the value written is the extreme point, raised to at
                            // least prevHigh and today's high, not the current SAR.
                            if (low <= sar) { // trend change - falling
                                if (ep < prevHigh) ep = prevHigh
                                if (ep < high) ep = high
                                outReal[outIdx++] = ep
                                val next = SarMath.step(low, ep, acceleration, ep)
                                if (!(next < prevHigh)) prevHigh = next
                                if (prevHigh < high) prevHigh = high
                                isLong = 0
                                ep = low
                                af = acceleration
                            } else { // rising
                                outReal[outIdx++] = sar
                                if (high > ep) {
                                    // Each new high adds acceleration to af up to maximum: with
                                    // 0.02 and 0.2, af reaches the cap after nine new highs.
                                    af += acceleration
                                    ep = high
                                    if (af > maximum) af = maximum
                                }
                                val next = SarMath.step(ep, sar, af, sar)
                                // The negated comparison also lets a NaN next replace prevLow.
                                if (!(next > prevLow)) prevLow = next
                                // prevHigh carries the next SAR here, the smaller of prevLow and
                                // today's low, into the assignment to sar below.
                                if (prevLow > low) prevHigh = low else prevHigh = prevLow
                            }
                            sar = prevHigh
                        } else if (!(high >= sar)) { // falling
                            outReal[outIdx++] = sar
                            if (low < ep) {
                                af += acceleration
                                ep = low
                                if (af > maximum) af = maximum
                            }
                            val next = SarMath.step(ep, sar, af, sar)
                            if (!(next < prevHigh)) prevHigh = next
                            if (prevHigh < high) prevHigh = high
                            sar = prevHigh
                        } else { // trend change - rising
                            if (ep > prevLow) ep = prevLow
                            if (ep > low) ep = low
                            outReal[outIdx++] = ep
                            val next = SarMath.step(high, ep, acceleration, ep)
                            if (!(next > prevLow)) prevLow = next
                            // The new rising SAR is the smaller of prevLow and today's low.
                            sar = if (prevLow > low) low else prevLow
                            ep = high
                            af = acceleration
                            isLong = 1
                        }
                        // These overwrite the values used inside the branches, so the next bar is
                        // compared against today's bar.
                        prevLow = low
                        prevHigh = high
                    }

                    // With two or more candles this equals endIdx.
                    outLength.value = outIdx
                }
            }
        }

        return retCode
    }
}
