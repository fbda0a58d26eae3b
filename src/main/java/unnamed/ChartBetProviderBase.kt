/*
 * Keeps an in-memory list of bets, tagging each with the asset name the chart flow currently
 * emits. It exposes the latest bet and two duration values as StateFlows started eagerly in
 * AppScope, so they are computed from construction on, with or without subscribers. The duration
 * setting is filtered to positive values and then combined with the latest bet and the trader's
 * trading flag. currentBet reads the cached latest bet synchronously.
 */
package unnamed

import kotlin.time.Duration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ChartBetProviderBase(
    trader: Trader<*>,
    private val chartAssetProvider: ChartAssetProvider,
    private val traderInfoProviders: TraderInfoProviders,
    private val currentChartPositionProvider: ChartPosition<*>,
    betDurationUseCase: BetDurationUseCase,
) : ChartBetProvider {

    /**
     * Every bet added since the last clearBets, oldest first; single entries are never removed.
     */
    private val betsState = MutableStateFlow<List<CurrentBet>>(listOf())
    /**
     * Recomputed on each asset-name or list change; it stays null until the asset-name flow has
     * emitted at least once.
     */
    private val lastBet: StateFlow<CurrentBet?> = chartAssetProvider.getAssetNameFlow().combine(betsState) { _, list ->
        list.lastOrNull()
    }.stateIn(AppScope, SharingStarted.Eagerly, null)

    private val betDuration: StateFlow<Duration> = betDurationUseCase.durationFlow
        .stateIn(AppScope, SharingStarted.Eagerly, Duration.ZERO)

    /**
     * While the robot trades, never shorter than the last bet, e.g. a 30s setting with a 60s bet
     * gives 60s. Non-positive settings are skipped, so it stays ZERO until a positive one arrives.
     */
    private val realBetDuration: StateFlow<Duration> =
        combine(betDuration.positiveOnly(), lastBet, trader.isTrading) { duration, bet, isGame ->
            if (isGame && bet != null) {
                bet.durationMillis
                    .coerceAtLeast(duration)
            } else {
                duration
            }
        }
        .stateIn(
            scope = AppScope,
            started = SharingStarted.Eagerly,
            initialValue = Duration.ZERO
        )

    /**
     * Suspends until the asset-name flow has a value, sets the id on the given bet object in
     * place, then appends it; update retries on contention, so concurrent adds are not lost.
     */
    override suspend fun addBet(bet: CurrentBet) {
        // first() takes the asset name the flow currently emits.
        val assetId = chartAssetProvider.getAssetNameFlow().first()
        bet.assetId = assetId
        betsState.update {
            it + bet
        }
    }

    override fun currentBet(): CurrentBet? {
        val inFillingMode = traderInfoProviders.fillingMode.value
        val inGameMode = traderInfoProviders.gameMode.value
        // A bet is returned only in filling mode outside game mode and while its end is strictly
        // after the chart time: end 1000 with chart time 900 returns it, chart time 1000 gives
        // null; a null bet compares as end 0.
        if (inFillingMode && !inGameMode) {
            val bet = lastBet.value
            if ((bet?.endTimeMillis ?: 0) > currentChartPositionProvider.timestampFlow.value) {
                return lastBet.value
            }
        }
        return null
    }

    override fun clearBets() {
        betsState.value = listOf()
    }

    /**
     * Hands out betDuration, the setting as received from the use case, not the adjusted value.
     */
    override fun realBetDurationFlow(): StateFlow<Duration> {
        return betDuration
    }

    override fun chartBetDurationFlow(): StateFlow<Duration> {
        return realBetDuration
    }

    /**
     * Drops non-positive values, such as the ZERO start value; collection never completes because
     * its StateFlow source never does.
     */
    class PositiveDurationFlow(private val source: StateFlow<Duration>) : Flow<Duration> {

        override suspend fun collect(collector: FlowCollector<Duration>) {
            source.collect {
                if (it.isPositive()) {
                    collector.emit(it)
                }
            }
        }

    }

    fun StateFlow<Duration>.positiveOnly(): Flow<Duration> {
        return PositiveDurationFlow(this)
    }
}
