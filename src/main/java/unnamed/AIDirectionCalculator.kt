/*
 * Computes a trade direction from the votes of the other direction calculators. calculateDirection
 * waits for history to load, then spends about five seconds publishing shuffled random votes to
 * the shared vote hub. After that it loops over candle loading and the inherited processCandles
 * until it gets a result. collectVotes clears the hub, republishes each calculator's computed
 * direction and writes the up and down counts into the caller's VoteCounts.
 */
package unnamed

import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class AIDirectionCalculator(
    directionCalculatorsSet: Set<@JvmSuppressWildcards DirectionCalculator>,
    requestCandlesHistoryUseCase: RequestCandlesHistoryUseCase,
    getPlatformTimeUseCase: GetPlatformTimeUseCase,
    randomDirectionCalculator: RandomIndicator,
    tradingAssetsProvider: TradingAssetsProvider,
    subscribeToValueUpdatesUseCase: SubscribeToValueUpdatesUseCase,
    summaryIndicatorParamsProvider: SummaryIndicatorUseCase,
    aiCalculatorVotesProvider: EntityDirectionHub,
    appDataRepository: AppDataRepository,
    historyLoadedProvider: HistoryLoadedProvider,
) : SummaryDirectionCalculator(
    directionCalculators = directionCalculatorsSet,
    historyRequester = requestCandlesHistoryUseCase,
    timeProvider = getPlatformTimeUseCase,
    randomCalculator = randomDirectionCalculator,
    assetsProvider = tradingAssetsProvider,
    indicatorParamsSource = subscribeToValueUpdatesUseCase,
    indicatorParamsProvider = summaryIndicatorParamsProvider,
    appDataRepository = appDataRepository
) {

    private val aiCalculatorVotes = aiCalculatorVotesProvider
    private val historyLoaded = historyLoadedProvider

    override val indicatorName = "indicator_ai"
    private val indicator = DirectionInfo(
        DirectionType.MovingAvr,
        StringResourceIds.ai_robot_text
    )
    private val aiType = IndicatorTypeChart.ADX

    override suspend fun calculateDirection(request: CalculationRequest): TradeDirection {
        // Suspends until the flow emits true; false values are skipped, and if true never arrives
        // the call never returns.
        historyLoaded.isLoaded.first { loaded -> loaded } // wait for history load

        // Runs ten rounds (counter 1 through 10) 500 ms apart, so the real calculation starts
        // about five seconds later.
        calculateDirectionFake(1)
        return calculateDirectionUntilSuccess(request)
    }

    override suspend fun collectVotes(
        subjects: List<CommonChartEntryPoint>,
        request: CalculationRequest?,
        summaryParamsInt: SummaryIndicatorUseCase.SummaryParams,
        votesResult: VoteCounts,
    ): CciResultCode {
        var voteUpAmount = 0
        var voteDownAmount = 0

        // Clears earlier entries, including the random ones, so the hub holds only this pass's
        // directions.
        aiCalculatorVotes.resetAll()

        directionCalculators.forEach { calculator ->
            val current = calculator as AbstractLocalDirectionCalculator<*, *, *>

            // With a null request no calculator runs, so both counts stay zero and the method
            // returns BadParam.
            val result = request?.let {
                current.processCandles(
                    candles = subjects,
                    request = it,
                )
            }
            if (result != null) {
                aiCalculatorVotes.publish(
                    entity = current.getIndicator(),
                    direction = result.direction
                )
                // Every result is published to the hub, but only PUT_DOWN and CALL_UP change the
                // tallies.
                when (result.direction) {
                    TradeDirection.PUT_DOWN -> voteDownAmount++
                    TradeDirection.CALL_UP -> voteUpAmount++
                    else -> {
                        // voting just considers UP or DOWN results
                    }
                }
            }
        }

        votesResult.apply {
            up = voteUpAmount
            down = voteDownAmount
        }

        val votesDiff = abs(voteUpAmount - voteDownAmount)
        val resultLog = "call up amount: ${voteUpAmount}, put down amount: $voteDownAmount"
        log(resultLog)
        // Only a tie fails: 6 up and 4 down gives a difference of 2 and Success, while 5 and 5 or
        // 0 and 0 gives BadParam.
        return if (votesDiff <= 0) {
            CciResultCode.BadParam
        } else CciResultCode.Success

    }

    /**
     * Each round clears the hub, gives one random direction to seven shuffled calculators and the
     * opposite to the rest, then recurses after 500 ms until the counter passes 10.
     */
    private suspend fun calculateDirectionFake(delayCounter: Int) {
        if (delayCounter > 10) return

        aiCalculatorVotes.resetAll()
        val randomDirection = if ((0..1).random() > 0) {
            TradeDirection.PUT_DOWN
        } else {
            TradeDirection.CALL_UP
        }

        directionCalculators.shuffled().forEachIndexed { i, calculator ->
            val current = calculator as AbstractLocalDirectionCalculator<*, *, *>
            // Indices 0 to 6 get randomDirection, so with seven or fewer calculators every vote is
            // the same.
            if (i < 7) {
                aiCalculatorVotes.publish(
                    current.getIndicator(),
                    randomDirection
                )
            } else {
                aiCalculatorVotes.publish(
                    current.getIndicator(),
                    if (randomDirection == TradeDirection.CALL_UP) {
                        TradeDirection.PUT_DOWN
                    } else {
                        TradeDirection.CALL_UP
                    }
                )
            }
        }

        delay(500)
        calculateDirectionFake(delayCounter + 1)
    }

    private suspend fun calculateDirectionUntilSuccess(request: CalculationRequest): TradeDirection {
        var result: DirectionResult? = null

        // Read once from the flow's first value; the cast throws if it is not SummaryParams.
        val indicatorParams = indicatorParamsProvider.paramsFlow.first() as SummaryIndicatorUseCase.SummaryParams
        while (true) {

            // Keeps loading and processing candles until processCandles returns a result.
            if (result != null) {
                return result.direction
            }

            val candles = loadCandles(request, indicatorParams)

            // Under 200 candles counts as incomplete history: it waits three seconds and restarts,
            // re-reading the params.
            if (candles.size >= 200) {
                result = processCandles(candles, request)
            } else {
                log("candles history is too small or empty, check webSocket response")
                delay(3.seconds)
                return calculateDirectionUntilSuccess(request)
            }
        }
    }

    /**
     * Returns the same DirectionInfo instance on every call.
     */
    override fun getIndicator(): DirectionInfo {
        return indicator
    }
}
