/*
 * Runs one of four deferred tasks chosen by kind: dispatching a host event, creating the message
 * notification channel, completing a connection, or loading a widget. The two untyped arguments
 * are cast to the types that task needs, and a mismatch throws ClassCastException when run()
 * executes.
 */
package unnamed

import android.app.NotificationChannel
import android.media.AudioAttributes
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

class TaskRunnable(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) : Runnable {
    override fun run() {
        // Any kind other than 0, 1 or 2 goes to the widget-loading branch.
        when (kind) {
            0 -> EventHost.onEvent(arg1 as EventHost, arg2 as HostEvent)
            1 -> {
                val presenter = arg1 as NotificationPresenterImpl
                val doAfter = arg2 as () -> Unit
                val context = presenter.context
                val name = context.appContext.getString(R.string.notification_channel_message_name)
                val description = context.appContext.getString(R.string.notification_channel_message_description)
                NotificationChannelSupport.prepare()
                val channel: NotificationChannel = MessageChannelFactory.create(name)
                channel.description = description
                val directory = File(context.appContext.filesDir, "notifications")
                val sound = File(directory, "Jivo - Magic.mp3")
                // getUriForFile throws IllegalArgumentException if no provider matches this
                // authority or the file lies outside that provider's configured paths.
                val uri: Uri = FileProvider.getUriForFile(
                    context.appContext,
                    context.appContext.packageName + ".jivosdk.fileprovider",
                    sound
                )
                // The sound must be set before createNotificationChannel, because the system keeps
                // a channel's settings once it has been created.
                channel.setSound(
                    uri,
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
                presenter.notificationManager.createNotificationChannel(channel)
                // doAfter runs only after the channel is registered, so it can post to that
                // channel.
                doAfter()
            }
            2 -> {
                val stateContext = arg1 as StateContext
                val state = arg2 as ConnectingState
                stateContext.changeState(ConnectedState::class.java)
                state.events.post(ChatEvent.Connected)
                state.timeout.cancel()
            }
            else -> {
                val loader = arg1 as WidgetLoader
                val widgetId = arg2 as String
                // onResult passes the response to onWidgetLoaded, while observeResult's callback
                // passes the result to handleResult.
                observeResult(
                    ApiRequest.Builder(loader.client)
                        .call { loader.requestWidget(widgetId) }
                        .onResult { loader.onWidgetLoaded(it) }
                        .build()
                        .execute()
                ) { loader.handleResult(it) }
            }
        }
    }
}
