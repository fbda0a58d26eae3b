package unnamed

class RocIndicator(requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
                                   getPlatformTimeUseCase: GetPlatformTimeUseCase,
                                   randomDirectionCalculator: RandomDirectionCalculator,
                                   val core: TradingCore, 
                                   tradingAssetsProvider: TradingAssetsProvider,
                                   subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
                                   rocIndicatorParamsProvider: RocIndicator2, 
                                   appDataRepository: AppData) :
    AbstractLocalDirectionCalculator(requestCandlesHistoryUseCase, getPlatformTimeUseCase, randomDirectionCalculator, tradingAssetsProvider, subscribeToValueUpdatesUseCase, rocIndicatorParamsProvider, appDataRepository) {
    
    private val indicatorName = "roc"
    private val indicatorInfo = DirectionInfo(DirectionType.Technical, R.string.roc_not_localized)
    
    /**
     * The sign of the latest ROC value picks the direction. Positive means CALL_UP, negative means
     * PUT_DOWN, and exactly zero uses the fallback.
     */
    override suspend fun calculateWithHistory(outputData: Indicator.IndicatorOutput, indicatorParams: IndicatorParam): Any? {
        val outputData1 = outputData as DefaultIndicatorOutput
        val rocParams = indicatorParams as RocIndicator2.RocParams
        val real = ArrayMath.lastValue(outputData1.values)
        Indicator.Logger.log(this, "real: $real")
        
        return when {
            real > 0.0 -> createSignal(TimerHandle.TradingRequestParams.CALL_UP, rocParams)
            real < 0.0 -> createSignal(TimerHandle.TradingRequestParams.PUT_DOWN, rocParams)
            else -> fallbackDirection()
        }
    }
    
    override suspend fun computeRoc(candles: List<Candle>, calculatorParams: DirectionCalculatorParams, inputParams: IndicatorParam, outputData: Indicator.IndicatorOutput): Any {
        val rocParams = inputParams as RocIndicator2.RocParams
        val outputData1 = outputData as DefaultIndicatorOutput

        // Takes only period+1 candles, which yields one ROC value. With period 10, the 11 closes
        // give one output comparing index 10 with index 0.
        val closePrices = FloatArrayConverter.closePrices(candles.takeLast(rocParams.period + 1))
        val endIndex = closePrices.size - 1
        val output = outputData1.values
        val result: ResultCode
        // No candles gives OutOfRangeEndIndex with no output written.
        if (endIndex >= 0) {
            var period = rocParams.period
            // Int.MIN_VALUE selects the default period of 10. Any other value outside 1 to 100000
            // is rejected.
            if (period == Int.MIN_VALUE) {
                period = 10
            } else if (period < 1 || period > 100000) {
                return ResultCode.BadParam
            }
            var outIndex = 0
            val startIndex = if (period > 0) period else 0
            result = ResultCode.Success
            // Fewer than period+1 prices still returns Success, with zero outputs.
            if (startIndex > endIndex) {
                beginIndex.value = 0
                elementCount.value = 0
            } else {
                // Percentage change of each price against the price one period earlier
                var trailingIndex = startIndex - period
                var index = startIndex
                while (index <= endIndex) {
                    val previous = closePrices[trailingIndex].toDouble()
                    trailingIndex++
                    if (previous != 0.0) {
                        // Example: a previous close of 50 and a current close of 55 give (55/50 -
                        // 1) * 100 = 10.0. A zero previous close yields 0.0 instead of dividing.
                        output[outIndex] = (closePrices[index] / previous - 1.0) * 100.0
                    } else {
                        output[outIndex] = 0.0
                    }
                    outIndex++
                    index++
                }
                elementCount.value = outIndex
                // beginIndex is the position in closePrices of the first output value.
                beginIndex.value = startIndex
            }
        } else {
            result = ResultCode.OutOfRangeEndIndex
        }
        return result
    }
    
    override fun getIndicatorName(): String = indicatorName
    
    override fun getIndicatorState(): DirectionInfo  = indicatorInfo
}
