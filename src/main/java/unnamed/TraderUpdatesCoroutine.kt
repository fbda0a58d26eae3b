/*
 * Runs the controller's update observation inside the scope passed in by the caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
suspend fun TradingNotificationController.observeTraderUpdates(
    scope: CoroutineScope
) {
    observeUpdates(scope)
}
