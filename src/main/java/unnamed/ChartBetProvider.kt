package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

/**
 * The bets the chart marks on the current asset, and the bet duration it draws them with.
 */
interface ChartBetProvider {
    suspend fun addBet(bet: CurrentBet)

    /** The bet the chart shows as running now, or null. */
    fun currentBet(): CurrentBet?

    fun clearBets()

    /** The selected bet duration. */
    fun realBetDurationFlow(): StateFlow<Duration>

    /** The duration the chart draws: the selected one, or while trading at least the running bet's. */
    fun chartBetDurationFlow(): StateFlow<Duration>
}
