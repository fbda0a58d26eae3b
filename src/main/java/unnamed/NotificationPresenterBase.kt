/*
 * Builds and posts one chat-message notification from push data, always under the same
 * notification id, so each new message replaces the last. present chooses the thread: below API 26
 * it posts at once; on newer versions it posts directly when the channel exists and otherwise
 * hands the work to the background executor. showNotification takes its context through a cast to
 * TextMessageNotificationPresenter.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.fensanix.sdk.ui.chat.JivoChatActivity

abstract class NotificationPresenterBase<P : PushData>(
    protected val context: SdkContext,
    protected val schedulers: Schedulers
) : NotificationPresenter<P> {

    companion object {
        const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "jivo_sdk_message"
    }

    /**
     * Created on first use, so the manager is obtained only when a notification is presented.
     */
    private val notificationManager = lazy {
        NotificationManagerCompat.from(context.appContext)
    }

    fun showNotification(data: P) {
        // The first two notification args become the sender name and message text, so the payload
        // needs at least two args.
        val args = TextMessageArgs(data.notification.args[0], data.notification.args[1])
        val presenter = this as TextMessageNotificationPresenter

        val sdkContext = presenter.context
        val title: String = sdkContext.appContext.getString(R.string.notification_message_title)
        val text: String = sdkContext.appContext.getString(R.string.notification_message_text_format, args.name, args.message)
        val builder = NotificationCompat.Builder(sdkContext.appContext, CHANNEL_ID).apply {
            setSmallIcon(R.drawable.jivo_sdk_ic_notification_small)
            setColor(ContextCompat.getColor(sdkContext.appContext, R.color.darkPastelGreen))
            setAutoCancel(true)
            setContentTitle(title)
            setContentText(text)
            val intentFactory = JivoSdk.config.pendingIntentFactory
            // A PendingIntent from the SDK config is used when the factory exists and returns one;
            // otherwise one is built that opens JivoChatActivity.
            val intent = intentFactory?.invoke() ?: Intent(sdkContext.appContext, JivoChatActivity::class.java)
                .let {
                    // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification update
                    // the same pending intent instead of adding another.
                    PendingIntent.getActivity(
                        sdkContext.appContext,
                        0,
                        it,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                }

            setContentIntent(intent)
            // Before API 26 the sound is set on each notification from the bundled raw resource;
            // on later versions the channel controls sound.
            if (SDK_INT < 26) {
                setSound(Uri.parse("android.resource://" + sdkContext.appContext.packageName + "/" + R.raw.jivo_magic))
            }
        }
        val notification: Notification = builder.build()
        notificationManager.value.notify(NOTIFICATION_ID, notification)
    }

    override fun present(data: P) = when {
        SDK_INT < 26 -> showNotification(data)
        else -> {
            val show = { showNotification(data) }
            // A missing channel sends posting to the background executor; an existing one posts on
            // the calling thread.
            val channel = notificationManager.value.getNotificationChannel(CHANNEL_ID)
            if (channel == null) {
                schedulers.backgroundExecutor().execute {
                    show()
                }
            } else show()
        }
    }

    abstract fun setup()
}
