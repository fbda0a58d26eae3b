package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint

/**
 * The summary indicator: each calculator of directionCalculators votes on the same candles, and
 * the side with more votes is the direction; a tie is no result, so a random direction is sent.
 */
open class SummaryDirectionCalculator(
    val directionCalculators: Set<@JvmSuppressWildcards DirectionCalculator>,
    historyRequester: RequestCandlesHistoryUseCase,
    timeProvider: GetPlatformTimeUseCase,
    randomCalculator: RandomDirectionCalculator,
    assetsProvider: TradingAssetsProvider,
    indicatorParamsSource: SubscribeToValueUpdatesUseCase,
    indicatorParamsProvider: SummaryIndicatorUseCase,
    appDataRepository: AppDataRepository,
) : AbstractLocalDirectionCalculator<SummaryIndicatorOutput, SummaryIndicatorUseCase.SummaryParams, SummaryIndicatorOutput>(
    historyRequester,
    timeProvider,
    randomCalculator,
    assetsProvider,
    indicatorParamsSource,
    indicatorParamsProvider,
    appDataRepository,
) {
    override val indicatorName: String = "summary"

    override fun getIndicator(): DirectionInfo =
        DirectionInfo(DirectionType.Technical, StringResourceIds.indicator_summary_not_localized)

    /** Counts the up and down votes of every calculator over candles into votesResult. */
    open suspend fun collectVotes(
        subjects: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        summaryParamsInt: SummaryIndicatorUseCase.SummaryParams,
        votesResult: VoteCounts,
    ): CciResultCode {
        var up = 0
        var down = 0
        directionCalculators.forEach { calculator ->
            val result = request?.let {
                (calculator as AbstractLocalDirectionCalculator<*, *, *>).processCandles(subjects, it)
            }
            when (result?.direction) {
                TradeDirection.CALL_UP -> up++
                TradeDirection.PUT_DOWN -> down++
                null -> {}
            }
        }
        votesResult.up = up
        votesResult.down = down
        log("call up amount: $up, put down amount: $down")
        return if (up == down) CciResultCode.BadParam else CciResultCode.Success
    }

    override suspend fun processCandlesChunk(
        candles: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        indicatorParams: SummaryIndicatorUseCase.SummaryParams,
        calculationOutput: SummaryIndicatorOutput,
    ): CciResultCode = collectVotes(candles, request, indicatorParams, calculationOutput)

    override suspend fun calculateWithHistory(
        calculationOutput: SummaryIndicatorOutput,
        indicatorParams: SummaryIndicatorUseCase.SummaryParams,
        request: CalculationRequest,
    ): DirectionResult = logDefinedDirection(
        if (calculationOutput.up > calculationOutput.down) TradeDirection.CALL_UP else TradeDirection.PUT_DOWN,
        indicatorParams,
    )
}
