package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

/**
 * The foreground notification of the trading service, which keeps the connection (and a
 * running robot) alive while the app is in the background. It also serves as NetworkManager's
 * connection indicator: its text follows the connection state. Tapping it opens the app.
 */
class RobotNotificationManager(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The attached service, whose notification the indicator calls change. */
    var service: TradingConfig? = null
        private set

    /** Puts service in the foreground with the notification; safe to call again. */
    fun showForegroundNotification(service: Service) {
        service.startForeground(NOTIFICATION_ID, notification(R.string.app_running_in_foreground))
    }

    fun attachService(service: TradingConfig) {
        this.service = service
    }

    /** Takes the attached service out of the foreground and removes its notification. */
    fun detach() {
        service?.let { ServiceCompat.stopForeground(it, ServiceCompat.STOP_FOREGROUND_REMOVE) }
        service = null
    }

    /** Back to the plain text, on service's notification if it is running. */
    fun reset(service: TradingConfig?) {
        if (service != null) update(R.string.app_running_in_foreground)
    }

    fun prepareReload() = update(R.string.connecting_to_the_platform)

    fun showNoNetwork() = update(R.string.error_no_internet_title)

    fun showWeakNetwork() = update(R.string.possible_network_error_text)

    fun showNetworkError() = update(R.string.error_connecting_to_the_platform_title)

    /**
     * Tells the user, while the app is in the background, why the robot stopped: the events that
     * end trading get their own notification (one at a time, the latest replacing the earlier).
     */
    fun notifyTradingEvent(event: TradingEvent) {
        val textRes = when (event) {
            InsufficientFunds -> R.string.insufficient_funds_title_text
            is ProfitLimitReached -> R.string.dialog_profit_limit_tittle
            is TradingError, ResponseTimeout -> R.string.error_connecting_to_the_platform_title
            else -> return
        }
        manager.notify(TRADING_NOTIFICATION_ID, notification(textRes).apply { flags = flags and Notification.FLAG_ONGOING_EVENT.inv() })
    }

    /** Removes the trading event notification (the app came to the foreground). */
    fun cancelTradingNotifications() = manager.cancel(TRADING_NOTIFICATION_ID)

    /** Changes the text of the attached service's notification; nothing while none is attached. */
    private fun update(textRes: Int) {
        if (service != null) manager.notify(NOTIFICATION_ID, notification(textRes))
    }

    private fun notification(textRes: Int): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.app_important_notification_channel_text),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_sync)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(context.getString(textRes))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(launch?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            })
            .build()
    }

    private companion object {
        const val CHANNEL_ID = "trading_connection"
        const val NOTIFICATION_ID = 1001
        const val TRADING_NOTIFICATION_ID = 1002
    }
}
