package unnamed

/**
 * What a stop condition sees after each bet: the wins in a row of the session and its total profit.
 */
data class StopConditionState(val winsInRow: Int, val profit: Double)

/**
 * Decides after each bet whether the trading session has reached its end.
 */
interface StopCondition {
    suspend fun check(state: StopConditionState): Boolean
}

/**
 * Stops once the session has lost [limit]: the total profit is at or below minus the limit.
 */
class BalanceStopCondition(private val limit: Double) : StopCondition {
    fun getLimit(): Double = limit

    override suspend fun check(state: StopConditionState): Boolean = state.profit <= -limit
}

/**
 * Stops once the session profit reaches [limit].
 */
class ProfitStopCondition(private val limit: Double) : StopCondition {
    fun getLimit(): Double = limit

    override suspend fun check(state: StopConditionState): Boolean = state.profit >= limit
}
