/*
 * Marks the controller as listening, waits for a token, then starts collection, subscription and
 * update observation concurrently in the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Suppress("unused")
suspend fun TradingNotificationController.startListeningForTrader(scope: CoroutineScope) {
    listeningState.set(true)
    // Nothing launches until the token flow emits; its value is discarded.
    tokenUseCase.flow.first()

    scope.launch { collectTraderFlow() }
    scope.launch { subscribeTrader() }
    scope.launch { observeTraderUpdates(this) }
}
