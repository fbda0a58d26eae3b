package unnamed

import kotlinx.coroutines.CoroutineScope

/** The controller's listening job: waits for a token, then follows the trader. */
class TradingNotificationTask(
    private val controller: TradingNotificationController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.startListeningForTrader(scope)
    }
}
