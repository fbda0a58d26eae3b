/*
 * Emits a demo win on the trader's demoWin flow, then reports the WIN_DEMO trigger, then sends
 * defaults for WIN_DEMO_TIME, one after another.
 */
package unnamed

class NotifyDemoProfitSuspendLambda<T : BetParams>(
    private val trader: Trader<T>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        trader.eventsFlowsProvider.demoWin.emit(Unit)

        val f = trader.reporter

        f.fetchSuspend(AnalyticsTriggerType.WIN_DEMO)

        f.sendDefaults(
            AnalyticsTriggerType.WIN_DEMO_TIME
        )
    }
}
