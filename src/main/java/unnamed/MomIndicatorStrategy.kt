/*
 * Derives a trade direction from a momentum indicator computed by the trading core over recent
 * candle values. processCandlesChunk maps candles to their values and calls computeMomentum, which
 * writes its results into the output's values and returns the core's result code.
 * calculateWithHistory then sums those values and picks CALL_UP when the sum is positive, PUT_DOWN
 * when it is negative, and a random direction when it is exactly zero.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

class MomIndicatorStrategy(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomIndicator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    momIndicatorParamsProvider: MomIndicatorParamsProvider,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator<DefaultIndicatorOutput, MomIndicatorParamsProvider.Params, Double>(
    requestCandlesHistoryUseCase,
    getPlatformTimeUseCase,
    randomDirectionCalculator,
    tradingAssetsProvider,
    subscribeToValueUpdatesUseCase,
    momIndicatorParamsProvider,
    appDataRepository
) {
    private val descriptor =
        DirectionInfo(DirectionType.Technical, StringResourceIds.mom_not_localized)

    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: MomIndicatorParamsProvider.Params,
        calculationOutput: DefaultIndicatorOutput
    ): CciResultCode = computeMomentum(candles.map { it.value }, request, indicatorParams, calculationOutput)

    suspend fun computeMomentum(
        prices: List<Float>,
        dataRanges: DirectionCalculatorParams?,
        params: IndicatorParam,
        result: IndicatorOutput,
    ): CciResultCode {
        // Both casts hold for calls from processCandlesChunk. Any other caller must pass these
        // exact types or get a ClassCastException.
        val indicatorParams = params as MomIndicatorParamsProvider.Params
        val out = result as DefaultIndicatorOutput
        // Keeps only the newest period + 1 prices; with period 10 that is 11 points, indices
        // 0..10. If there are fewer prices, takeLast returns them all.
        val rangeHistoryPoints = (prices.takeLast(indicatorParams.period + 1)).toFloatArray()

        // The whole array range 0..lastIndex is passed in, and results land in out.values.
        // outBegIdx and outLength are not declared in this class.
        return core.mom(
            0,
            rangeHistoryPoints.lastIndex,
            rangeHistoryPoints,
            indicatorParams.period,
            outBegIdx,
            outLength,
            out.values
        )
    }

    override suspend fun calculateWithHistory(
        result: DefaultIndicatorOutput,
        params: MomIndicatorParamsProvider.Params,
        continuation: CalculationRequest
    ): DirectionResult {
        val res: DefaultIndicatorOutput = result
        val indicatorParams = params
        // Summing gives one signed momentum. For example, values 0.4 and -0.1 sum to 0.3, which
        // yields CALL_UP.
        val realMom: Double = res.values.sum()
        log("real: $realMom")
        return when {
            realMom > 0.0 -> logDefinedDirection(TradeDirection.CALL_UP, indicatorParams)
            realMom < 0.0 -> logDefinedDirection(TradeDirection.PUT_DOWN, indicatorParams)
            else -> getRandomDirection(continuation)
        }
    }

    override val indicatorName: String = "mom"

    override fun getIndicator() = descriptor
}
