package unnamed

import android.app.Service
import android.os.Binder
import kotlinx.coroutines.flow.Flow

/**
 * The service that keeps the trading connection (WebSocketService) as the app sees it: App,
 * WebSocketServiceProvider and RobotNotificationManager hold it, bound through WebSocketBinder.
 */
abstract class TradingConfig : Service() {

    /** Counts down from seconds, one value a second, then -1. */
    abstract fun startTimer(seconds: Int): Flow<Int>

    /** What onBind returns; BinderServiceConnection reads the service from it. */
    inner class WebSocketBinder : Binder() {
        val service: TradingConfig
            get() = this@TradingConfig
    }
}
