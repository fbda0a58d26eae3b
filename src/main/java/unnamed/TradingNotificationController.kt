package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Trading notifications while the robot trades: each trader event is shown through the robot
 * notification manager while the app is in the background, and those notifications go when it
 * comes back. MainActivity restarts the listening (job) on each resume while trading; it ends by
 * itself when trading stops.
 */
class TradingNotificationController(
    val trader: Trader<*>,
    val tokenUseCase: TokenUseCase,
    private val robotNotificationManager: RobotNotificationManager,
    private val activityEvents: ActivityEvents,
) {
    var job: Job? = null

    val listeningState = AtomicBoolean(false)

    /** Where the trader events come from. */
    val eventSource: Trader<*>
        get() = trader

    fun stopNotifications() {
        listeningState.set(false)
        job?.cancel()
        job = null
    }

    /** Stops listening once the trader stops trading. */
    suspend fun subscribe() {
        trader.isTrading.first { !it }
        stopNotifications()
    }

    /** Clears the trading notifications each time the app comes to the foreground. */
    suspend fun observeUpdates(scope: CoroutineScope) {
        val foreground: Flow<Boolean> = activityEvents.isForeground
        foreground.collect { if (it) robotNotificationManager.cancelTradingNotifications() }
    }

    fun onTradingEvent(event: TradingEvent) {
        if (listeningState.get() && !activityEvents.isForeground.value) {
            robotNotificationManager.notifyTradingEvent(event)
        }
    }
}
