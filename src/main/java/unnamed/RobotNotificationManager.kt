package unnamed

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
 * running robot) alive while the app is in the background. Tapping it opens the app.
 */
class RobotNotificationManager(private val context: Context) {
    private var service: TradingConfig? = null

    /** Puts service in the foreground with the notification; safe to call again. */
    fun showForegroundNotification(service: Service) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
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
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_sync)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(context.getString(R.string.app_running_in_foreground))
            .setOngoing(true)
            .setContentIntent(launch?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            })
            .build()
        service.startForeground(NOTIFICATION_ID, notification)
    }

    /** The bound service, whose notification detach removes. */
    fun attachService(service: TradingConfig) {
        this.service = service
    }

    /** Takes the attached service out of the foreground and removes its notification. */
    fun detach() {
        service?.let { ServiceCompat.stopForeground(it, ServiceCompat.STOP_FOREGROUND_REMOVE) }
        service = null
    }

    private companion object {
        const val CHANNEL_ID = "trading_connection"
        const val NOTIFICATION_ID = 1001
    }
}
