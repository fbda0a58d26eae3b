/*
 * Computes the Aroon indicator over candle history and turns its latest up and down readings into
 * a trade direction. processCandlesChunk maps each candle to its single value and hands that list
 * to computeAroon, which runs the core's aroon routine over the whole range and fills the result's
 * aroonUp and aroonDown buffers along with the shared outBegIdx and outLength holders.
 * calculateWithHistory then reads both buffers at the last index given by outLength, so a compute
 * pass must have written at least one value before it is called.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

class AroonIndicator(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomDirectionCalculator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    aroonIndicatorParamsProvider: AroonIndicatorParamsProvider,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator<AroonResult, AroonIndicator2.AroonParams, Double>(
    requestCandlesHistoryUseCase = requestCandlesHistoryUseCase,
    getPlatformTimeUseCase = getPlatformTimeUseCase,
    randomCalculator = randomDirectionCalculator,
    tradingAssetsProvider = tradingAssetsProvider,
    subscribeToValueUpdatesUseCase = subscribeToValueUpdatesUseCase,
    indicatorParamsProvider = aroonIndicatorParamsProvider,
    appData = appDataRepository,
) {
    override val indicatorName: String = "aroon"

    private val indicator: DirectionInfo =
        DirectionInfo(
            type = DirectionType.Technical,
            indexName = StringResourceIds.aroon_not_localized
        )

    override fun getIndicator(): DirectionInfo = indicator

    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: AroonIndicator2.AroonParams,
        calculationOutput: AroonResult
    ): CciResultCode = candles.map { it.value }.let { computeAroon(it, it, indicatorParams, calculationOutput) }
    override suspend fun calculateWithHistory(
        result: AroonResult,
        indicatorParams: AroonIndicator2.AroonParams,
        listener: CalculationRequest
    ): DirectionResult {
        // Only the latest value of each series decides the direction.
        // The buffers are longer than a pass writes: the newest value is the last one written.
        val upValue = result.aroonUp[outLength.value - 1]
        val downValue = result.aroonDown[outLength.value - 1]
        log("upValue -> $upValue, downValue -> $downValue")
        // Only a clear split picks a direction. For example, up 71.4 with down 28.6 gives CALL_UP,
        // and the mirror case gives PUT_DOWN. A value of exactly 50, or both lines on the same
        // side of 50, falls through to a random direction.
        return when {
            upValue > 50.0 && downValue < 50.0 -> {
                logDefinedDirection(TradeDirection.CALL_UP, indicatorParams)
            }

            downValue > 50.0 && upValue < 50.0 -> {
                logDefinedDirection(TradeDirection.PUT_DOWN, indicatorParams)
            }

            else -> {
                getRandomDirection(listener)
            }
        }

    }

    suspend fun computeAroon(
        inHigh: List<Float>,
        inLow: List<Float>,
        indicatorCalc: AroonIndicator2.AroonParams,
        result: AroonResult
    ): CciResultCode = with(core) {
        // The range 0..endIdx covers every value in the list; for 20 candles, endIdx is 19.
        val endIdx = inHigh.size - 1
        aroon(
            0,
            endIdx,
            inHigh.toFloatArray(),
            inHigh.toFloatArray(),
            indicatorCalc.period,
            outBegIdx,
            outLength,
            result.aroonDown,
            result.aroonUp
        )
    }
}
