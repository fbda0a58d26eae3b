/*
 * Reports the WIN_REAL trigger through the trader's reporter and then sends defaults for
 * WIN_REAL_TIME. Unlike the demo path, it emits no win event.
 */
package unnamed

class NotifyRealProfitSuspendLambda<T : BetParams>(
    private val trader: Trader<T>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val f = trader.reporter

        f.fetchSuspend(AnalyticsTriggerType.WIN_REAL)

        f.sendDefaults(
            AnalyticsTriggerType.WIN_REAL_TIME
        )
    }
}
