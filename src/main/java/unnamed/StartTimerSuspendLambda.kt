package unnamed

// Body of Trader.startTimer: mirrors the timer flow into the trader's timer value
class StartTimerSuspendLambda<T>(
    private val trader: Trader<T>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // With no timer scheme configured there is nothing to mirror, and the timer value is left
        // as is.
        val scheme = trader.timerSettings.timer ?: return

        val flow = scheme.start(trader.timerDuration)

        val predicate: suspend (Int) -> Boolean = TimerTickSuspendLambda()

        // collect filtered flow → update timerValue
        val collector = TimerValueCollector(trader)

        val filteredFlow = FlowBuilder(flow, predicate)
        // Suspends until the timer flow ends, so the reset below runs only after the last tick.
        filteredFlow.collect(collector)

        // reset the timer value once the flow has completed
        if (trader.timerValue.value != 0) {
            trader.timerValue.value = 0
        }
    }
}
