package unnamed

/**
 * Bet limits and defaults for the given account mode, or for the current one when it is null.
 */
interface TradingDefaultsProvider {
    suspend fun getMinBetLimit(accountMode: AccountMode?): Double

    suspend fun getMaxBetLimit(accountMode: AccountMode?): Double

    suspend fun getMinBetScaled(accountMode: AccountMode?): Double

    suspend fun getMaxBetScaled(accountMode: AccountMode?): Double

    suspend fun getInitialAmount(accountMode: AccountMode?): Double

    /** The default maximum profit (the profit limit) of the mode. */
    suspend fun getMaxProfit(accountMode: AccountMode?): Double

    /** The loss limit before the user types one: none (0, which the session's stop check skips). */
    suspend fun defaultLossLimit(accountMode: AccountMode?): Double = 0.0
}
