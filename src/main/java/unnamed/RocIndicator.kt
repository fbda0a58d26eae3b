/*
 * Derives a call or put direction from the rate of change of recent candle prices over a
 * configured period. processCandlesChunk hands each chunk to computeRoc, which writes percentage
 * changes into the output values and sets outBegIdx and outLength. calculateWithHistory reads the
 * last output value to choose up, down or a random direction.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

class RocIndicator(requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
                                   getPlatformTimeUseCase: GetPlatformTimeUseCase,
                                   randomDirectionCalculator: RandomDirectionCalculator,
                                   val core: TradingCore, 
                                   tradingAssetsProvider: TradingAssetsProvider,
                                   subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
                                   rocIndicatorParamsProvider: RocIndicator2, 
                                   appDataRepository: AppDataRepository) :
    AbstractLocalDirectionCalculator<DefaultIndicatorOutput, RocIndicator2.RocParams, Double>(requestCandlesHistoryUseCase, getPlatformTimeUseCase, randomDirectionCalculator, tradingAssetsProvider, subscribeToValueUpdatesUseCase, rocIndicatorParamsProvider, appDataRepository) {
    
    override val indicatorName = "roc"
    private val indicatorInfo = DirectionInfo(DirectionType.Technical, StringResourceIds.roc_not_localized)
    
    override suspend fun calculateWithHistory(outputData: DefaultIndicatorOutput, indicatorParams: RocIndicator2.RocParams, request: CalculationRequest): DirectionResult {
        val outputData1 = outputData
        val rocParams = indicatorParams
        val real = ArrayMath.lastValue(outputData1.values)
        log("real: $real")
        
        // A positive change picks up and a negative one picks down. Zero, and NaN because both
        // comparisons fail, fall through to a random direction.
        return when {
            real > 0.0 -> logDefinedDirection(TradeDirection.CALL_UP, rocParams)
            real < 0.0 -> logDefinedDirection(TradeDirection.PUT_DOWN, rocParams)
            else -> getRandomDirection(request)
        }
    }
    
    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: RocIndicator2.RocParams,
        calculationOutput: DefaultIndicatorOutput
    ): CciResultCode = computeRoc(candles, request, indicatorParams, calculationOutput)

    suspend fun computeRoc(candles: List<CommonChartEntryPoint>, calculatorParams: DirectionCalculatorParams?, inputParams: IndicatorParam, outputData: IndicatorOutput): CciResultCode {
        val rocParams = inputParams as RocIndicator2.RocParams
        val outputData1 = outputData as DefaultIndicatorOutput

        // Only the last period + 1 candles are converted, using 10 when period is Int.MIN_VALUE
        // and clamping to 0..100000 first; period 10 takes 11 candles.
        val closePrices = FloatArrayConverter.toFloatArray(candles.takeLast((if (rocParams.period == Int.MIN_VALUE) 10 else rocParams.period.coerceIn(0, 100000)) + 1))
        val endIndex = closePrices.size - 1
        val output = outputData1.values
        val result: CciResultCode
        // Empty input is reported as out of range before the period is checked, so an invalid
        // period with no candles still gives OutOfRangeEndIndex.
        if (endIndex >= 0) {
            var period = rocParams.period
            if (period == Int.MIN_VALUE) {
                period = 10
            } else if (period < 1 || period > 100000) {
                return CciResultCode.BadParam
            }
            var outIndex = 0
            val startIndex = if (period > 0) period else 0
            result = CciResultCode.Success
            // Fewer than period + 1 prices gives no output but still returns Success, with the
            // begin index and the length both 0.
            if (startIndex > endIndex) {
                outBegIdx.value = 0
                outLength.value = 0
            } else {
                // Percentage change of each price against the price one period earlier
                var trailingIndex = startIndex - period
                var index = startIndex
                while (index <= endIndex) {
                    val previous = closePrices[trailingIndex].toDouble()
                    trailingIndex++
                    if (previous != 0.0) {
                        // Example: period 10 with 11 prices starts at index 10 with trailingIndex
                        // 0. Prices 50 and then 55 give (55 / 50 - 1) * 100 = 10.0, so outLength
                        // is 1 and outBegIdx is 10.
                        output[outIndex] = (closePrices[index] / previous - 1.0) * 100.0
                    } else {
                        output[outIndex] = 0.0
                    }
                    outIndex++
                    index++
                }
                outLength.value = outIndex
                outBegIdx.value = startIndex
            }
        } else {
            result = CciResultCode.OutOfRangeEndIndex
        }
        return result
    }
    
    override fun getIndicator(): DirectionInfo  = indicatorInfo
}
