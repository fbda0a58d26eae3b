/*
 * Collects the controller's events, skipping consecutive duplicates, through a counting collector
 * that wraps a TraderEventCollector.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged

@Suppress("unused")
suspend fun TradingNotificationController.collectTraderFlow() {
    eventSource.events.distinctUntilChanged().collect(CountingCollector(CounterRef(), 1, TraderEventCollector(this)))
}
