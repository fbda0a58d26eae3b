package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each trader event to the trading notification controller. */
class TraderEventCollector(private val controller: TradingNotificationController) : FlowCollector<TradingEvent> {
    override suspend fun emit(value: TradingEvent) {
        controller.onTradingEvent(value)
    }
}

/** How many values a CountingCollector has seen. */
class CounterRef {
    var count = 0
}

/** Passes values on to downstream after the first skip ones, counted in counter. */
class CountingCollector<T>(
    private val counter: CounterRef,
    private val skip: Int,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (counter.count >= skip) downstream.emit(value) else counter.count++
    }
}
