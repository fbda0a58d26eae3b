package unnamed

/**
 * Picks a direction from the momentum indicator: a positive sum means call, a negative sum means
 * put, and zero means a random direction.
 */
class MomIndicatorStrategy(
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomIndicator,
    private val core: TradingCore,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: ChartDataSource,
    momIndicatorParamsProvider: MomIndicatorParamsProvider,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator(
    requestCandlesHistoryUseCase,
    getPlatformTimeUseCase,
    randomDirectionCalculator,
    tradingAssetsProvider,
    subscribeToValueUpdatesUseCase,
    momIndicatorParamsProvider,
    appDataRepository
) {
    init {
        val indicatorType = IndicatorType.ADX
    }

    private val descriptor =
        DirectionInfo(DirectionType.Technical, StringResourceIds.mom_not_localized)

    override suspend fun computeMomentum(
        prices: List<Float>,
        dataRanges: DirectionCalculatorParams,
        params: IndicatorParam,
        result: DirectionCalculator.IndicatorOutput,
    ): Any? {
        val indicatorParams = params as MomIndicatorParamsProvider.Params
        val out = result as DefaultIndicatorOutput
        // One momentum value needs period + 1 prices, e.g. period 10 takes the last 11. With fewer
        // prices, takeLast returns all of them.
        val rangeHistoryPoints = (prices.takeLast(indicatorParams.period + 1)).toFloatArray()

        // Runs over the whole slice, indices 0 to lastIndex, and writes the results into
        // out.values.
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

    override fun calculateWithHistory(
        result: DirectionCalculator.IndicatorOutput,
        params: IndicatorParam,
        continuation: AbstractLocalDirectionCalculator.CalculationContinuation
    ): Any? {
        val res: DefaultIndicatorOutput = result as DefaultIndicatorOutput
        val indicatorParams = params as MomIndicatorParamsProvider.Params
        // Only the sign of the sum matters. Empty output sums to 0.0 and falls through to a random
        // direction.
        val realMom: Double = res.values.sum()
        log("real: $realMom")
        return when {
            realMom > 0.0 -> logDefinedDirection(TradingRequestParams.Direction.CALL_UP, indicatorParams)
            realMom < 0.0 -> logDefinedDirection(TradingRequestParams.Direction.PUT_DOWN, indicatorParams)
            else -> getRandomDirection(continuation)
        }
    }

    override val name: String = "mom"

    override fun getIndicatorState() = descriptor
}
