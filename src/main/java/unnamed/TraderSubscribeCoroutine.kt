/*
 * Suspending wrapper so the controller's subscribe can be launched as its own coroutine.
 */
package unnamed

@Suppress("unused")
suspend fun TradingNotificationController.subscribeTrader() {
    subscribe()
}
