package unnamed

@Suppress("unused")
suspend fun TradingNotificationController.collectTraderFlow() {
    // Suspends for as long as the event flow keeps emitting.
    eventSource.events.distinctFlow().collect(CountingCollector(CounterRef(), 1, TraderEventCollector(this)))
}
