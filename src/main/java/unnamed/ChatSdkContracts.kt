package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.socket.JivoWebSocketService
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.Executor

/** The socket's outgoing messages: held until a socket subscribes, then handed to it. */
interface MessageTransmitter {
    fun dispatch(message: SocketMessage)
    fun subscribe(subscriber: JivoWebSocketService)
    fun unsubscribe(subscriber: JivoWebSocketService)
}

/** Handles a chat notification's data (an agent's message while the chat is not shown). */
interface ChatHandler {
    fun onPushMessage(data: PushData)
}

/** The chat notifications' handler, under the name the notification parser takes it by. */
typealias PushMessageHandler = ChatHandler

/** The JSON reader of the chat notifications' payloads. */
typealias PushJsonParser = com.squareup.moshi.Moshi

/** Handles the chat notifications of one key. */
interface PushDelegate {
    fun onPushMessage(data: PushData)
}

/** Shows a notification for a chat notification's data. */
interface NotificationPresenter<P : PushData> : PushDelegate {
    fun present(data: P)

    override fun onPushMessage(data: PushData) {
        @Suppress("UNCHECKED_CAST")
        present(data as P)
    }
}

/** The SDK's executors under the name its notification presenters take them by. */
typealias Schedulers = ExecutorProvider

/** The executor background work (such as a notification channel's set-up) runs on. */
fun ExecutorProvider.backgroundExecutor(): Executor = getIoExecutor()

/** The notification of an agent's message: "<agent>: <text>", opening the chat. */
class TextMessageNotificationPresenter(context: SdkContext, schedulers: Schedulers) : NotificationPresenterBase<PushData>(context, schedulers) {
    /** The notification channel, made once before the first notification. */
    override fun setup() {
        val manager = androidx.core.app.NotificationManagerCompat.from(context.appContext)
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(
                android.app.NotificationChannel(
                    CHANNEL, context.appContext.getString(R.string.notification_channel_message_name), android.app.NotificationManager.IMPORTANCE_HIGH
                ).apply { description = context.appContext.getString(R.string.notification_channel_message_description) }
            )
        }
    }

    override fun present(data: PushData) {
        setup()
        super.present(data)
    }

    private companion object {
        const val CHANNEL = "jivo_sdk_message"
    }
}

/** The SDK's log. */
object Logger {
    fun log(message: String) {
        Log.d("ChatSdk", message)
    }
}

/** The SDK's log, by level. */
object SdkLog {
    fun debug(message: String) {
        Log.d("ChatSdk", message)
    }

    fun warn(message: String) {
        Log.w("ChatSdk", message)
    }

    fun error(message: String, error: Throwable) {
        Log.e("ChatSdk", message, error)
    }
}

/** The SDK's error log. */
object SdkLogger {
    fun logError(message: String, error: Throwable) = SdkLog.error(message, error)
}

/** What the socket did, for the connection's log. */
interface EventSink {
    fun onConnecting()
    fun onConnected()
    fun onReceived(message: String)
    fun onSent(message: String)
    fun onDisconnected(code: Int, reason: String)
    fun onPing()
    fun onPong(message: String)
    fun onError(cause: ConnectionFailure)
}

/** The connection's log. */
interface LogsRepository {
    val messageQueue: kotlinx.coroutines.flow.MutableStateFlow<List<ConnectionEvent>>

    fun log(message: ConnectionEvent)

    /** The same as [log], under the name the event logger calls. */
    fun add(message: ConnectionEvent) = log(message)
}

/** A log entry of the connection, under the name the event logger takes it by. */
typealias LogEvent = ConnectionEvent

/** Why the connection failed. */
typealias ConnectionFailure = Throwable

/** Hides most of a message's text before it is logged. */
interface MessageMasker {
    fun maskMessage(msg: String, socketMessage: SocketMessage): String
}

/** The user's messages on their way to the server, until it gives each its id. */
data class SendMessageState(val messages: List<ClientMessage> = emptyList())

/** The sending state under the name the socket's interface takes it by. */
typealias SocketState = SendMessageState

/**
 * What happens to the connection: it connected; or why it went: the SDK closed it, the server or
 * the network dropped it, or for no known reason.
 */
sealed class DisconnectReason {
    object Connected : DisconnectReason()
    class Sdk : DisconnectReason()
    data class Server(val code: Int) : DisconnectReason()
    object Network : DisconnectReason()
    object Unknown : DisconnectReason()
}

/** The connection's events under the name the states take them by. */
typealias ChatEvent = DisconnectReason

/** What the connection's states change: the state now, and which state comes next. */
interface StateContext {
    val state: ChatState
    fun changeState(stateClass: Class<out ChatState>)
}

/** A mediator whose value is never null once set, as the contact form's states are. */
open class LiveDataMediator<T> : MediatorLiveData<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}

/** LiveData's map, under the name the contact form calls. */
object LiveDataTransformations {
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}

/** A request body to upload, under the name the media API takes it by. */
typealias BodyContent = RequestBody

/** The chat server's push API: where the device's push token is registered for the user's chat. */
interface PushApi {
    @POST("client/{siteId}/{widgetId}/device")
    @Headers("url:api")
    fun setPushToken(
        @Path("siteId") siteId: Long,
        @Path("widgetId") widgetId: String,
        @Body device: Map<String, String>,
    ): retrofit2.Call<Void>
}

/**
 * Registers the device's push token with the chat server for the chat user (the profile id the
 * socket gave); a token already registered is not sent again.
 */
class UpdatePushTokenUseCase(
    private val sdkContext: SdkContext,
    private val schedulers: ExecutorProvider,
    private val storage: ChatSettings,
    private val api: PushApi,
    private val profile: ProfileRepository,
) {
    operator fun invoke(token: String) {
        val key = profile.id + ":" + token
        if (registered == key) return
        registered = key
        schedulers.getIoExecutor().execute {
            runCatching {
                api.setPushToken(storage.siteId, sdkContext.clientId, mapOf("client_id" to profile.id, "token" to token, "platform" to "android")).execute()
                    .also { check(it.isSuccessful) { "HTTP " + it.code() } }
            }.onFailure { registered = null; SdkLog.error("Push token not registered", it) }
        }
    }

    @Volatile
    private var registered: String? = null
}
