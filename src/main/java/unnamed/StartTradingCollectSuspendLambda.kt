/*
 * Hands each bet check it receives to the trader's processIndicator.
 */
package unnamed

class StartTradingCollectSuspendLambda<T>(
    private val trader: Trader<T>
) : suspend (BetCheckFlow) -> Unit {
    override suspend fun invoke(bet: BetCheckFlow) {
        trader.processIndicator(bet)
    }
}
