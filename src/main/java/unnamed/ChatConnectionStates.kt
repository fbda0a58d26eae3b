package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.socket.JivoWebSocketService
import com.squareup.moshi.Moshi
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** The JSON reader of the socket's messages, under the name the connected state takes it by. */
typealias MessageParser = Moshi

/** A state of the chat connection that takes only some calls; the others are reported as wrong. */
abstract class ServiceState(stateContext: StateContext, val socketService: JivoWebSocketService) : ChatState(stateContext) {
    override fun error(reason: String) = reportInvalidCall("error")
    override fun onStart() = reportInvalidCall("start")
    override fun onStop() = reportInvalidCall("stop")
    override fun onOpen() = reportInvalidCall("onOpen")
    override fun onReconnect() = reportInvalidCall("reconnect")
    override fun onAvailabilityChanged(available: Boolean) = reportInvalidCall("onAvailabilityChanged")
    override fun onClose() = reportInvalidCall("onClose")
    override fun send(message: SocketMessage) = reportInvalidCall("send")
    override fun sendRaw(text: String) = reportInvalidCall("sendRaw")
    override fun onEvent(event: ChatEvent) = reportInvalidCall("onEvent")

    /** Moves to [next] and hands it [call]. */
    fun moveTo(next: Class<out ChatState>, call: ChatState.() -> Unit) {
        stateContext.changeState(next)
        stateContext.state.call()
    }
}

/** Not started: a start loads the chat's config, then connects. */
class IdleState(stateContext: StateContext, service: JivoWebSocketService, private val session: JivoChatHost) : ServiceState(stateContext, service) {
    override fun onStart() {
        session.loadConfig { loaded ->
            socketService.post {
                if (stateContext.state !== this@IdleState) return@post
                if (loaded) moveTo(ConnectingState::class.java) { onStart() }
                else Logger.log("The chat's config did not load; the chat stays closed")
            }
        }
    }

    override fun onStop() = stateContext.changeState(ClosedState::class.java)
}

/** Opening the socket: once open, connected (the reconnection delays start again); a failure is a disconnection that retries. */
class ConnectingState(
    stateContext: StateContext,
    service: JivoWebSocketService,
    private val connectionStateRepository: StateHolder,
    private val session: JivoChatHost,
    private val reconnectTimer: ReconnectTimer,
) : ServiceState(stateContext, service) {
    override fun onStart() {
        connectionStateRepository.setState(ConnectionState.Connecting)
        socketService.connect()
    }

    override fun onOpen() {
        stateContext.changeState(ConnectedState::class.java)
        reconnectTimer.reset()
        connectionStateRepository.setState(ConnectionState.Connected)
        session.onConnected()
        socketService.onConnected()
    }

    override fun onClose() = moveTo(DisconnectingState::class.java) { onAvailabilityChanged(true) }

    override fun onStop() {
        socketService.socket?.close(4000, "Disconnect by sdk")
        socketService.dropSocket()
        connectionStateRepository.setState(ConnectionState.Closed)
        stateContext.changeState(ClosedState::class.java)
    }
}

/**
 * The socket went: the agents count as offline; with a network the socket reconnects after the
 * timer's next delay (shown as the time to reconnect), without one it waits for the network.
 */
class DisconnectingState(
    stateContext: StateContext,
    service: JivoWebSocketService,
    private val reconnectTimer: ReconnectTimer,
    private val connectionStateRepository: StateHolder,
    private val agentRepository: AgentStore,
    private val contactFormRepository: ContactsView,
) : ServiceState(stateContext, service) {
    override fun onAvailabilityChanged(available: Boolean) {
        agentRepository.disconnect()
        contactFormRepository.setLoading(false)
        socketService.dropSocket()
        if (available) {
            val delay = reconnectTimer.next()
            connectionStateRepository.setState(ConnectionState.Disconnected(delay, delay / 1000))
            reconnectTimer.schedule(delay) { socketService.reconnect() }
        } else {
            connectionStateRepository.setState(ConnectionState.Disconnected(0L))
            stateContext.changeState(WaitingForNetworkState::class.java)
        }
    }

    override fun onClose() = Unit

    override fun onReconnect() {
        reconnectTimer.cancel()
        moveTo(ConnectingState::class.java) { onStart() }
    }

    override fun onStop() {
        reconnectTimer.cancel()
        connectionStateRepository.setState(ConnectionState.Closed)
        stateContext.changeState(ClosedState::class.java)
    }
}

/** A socket opened again over a connection: connected, the timer reset. */
class ReconnectingState(
    stateContext: StateContext,
    service: JivoWebSocketService,
    private val reconnectTimer: ReconnectTimer,
    private val connectionStateRepository: StateHolder,
) : ServiceState(stateContext, service) {
    override fun onOpen() {
        stateContext.changeState(ConnectedState::class.java)
        reconnectTimer.reset()
        connectionStateRepository.setState(ConnectionState.Connected)
        socketService.onConnected()
    }

    override fun onReconnect() = moveTo(ConnectingState::class.java) { onStart() }
}

/** Closed by the SDK: a start begins again. */
class ClosedState(stateContext: StateContext, service: JivoWebSocketService, private val sdkContext: SdkContext) : ServiceState(stateContext, service) {
    override fun onStart() = moveTo(IdleState::class.java) { onStart() }
    override fun onStop() = Unit
    override fun onClose() = Unit
    override fun onReconnect() = onStart()
}

/** No network: its return, or a reconnect, connects again. */
class WaitingForNetworkState(
    stateContext: StateContext,
    service: JivoWebSocketService,
    private val session: JivoChatHost,
    private val reconnectTimer: ReconnectTimer,
    private val connectionStateRepository: StateHolder,
) : ServiceState(stateContext, service) {
    override fun onAvailabilityChanged(available: Boolean) {
        if (available) moveTo(ConnectingState::class.java) { onStart() }
    }

    override fun onReconnect() = onAvailabilityChanged(true)

    override fun onStop() {
        connectionStateRepository.setState(ConnectionState.Closed)
        stateContext.changeState(ClosedState::class.java)
    }

    override fun onClose() = Unit
}

/**
 * When to reconnect after a disconnection: 1 s, then twice as long each time up to 30 s, until a
 * connection resets it.
 */
class ReconnectTimer {
    private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "jivo-reconnect").apply { isDaemon = true } }
    private var attempts = 0
    private var pending: ScheduledFuture<*>? = null

    /** The delay before the next attempt, in milliseconds; each call counts an attempt. */
    @Synchronized
    fun next(): Long = minOf(FIRST_MILLIS shl minOf(attempts++, 5), MAX_MILLIS)

    @Synchronized
    fun reset() {
        attempts = 0
    }

    @Synchronized
    fun schedule(delayMillis: Long, action: () -> Unit) {
        pending?.cancel(false)
        pending = scheduler.schedule(action, delayMillis, TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun cancel() {
        pending?.cancel(false)
        pending = null
    }

    companion object {
        const val FIRST_MILLIS = 1_000L
        const val MAX_MILLIS = 30_000L
    }
}

/**
 * Hands each message the socket receives to the handler of its type ("image/png"), else of its
 * kind (image, any subtype); while no session is held, messages are dropped. A message of no known type
 * is kept in [unsupported]. The heartbeat's answer is not a message.
 */
class IncomingMessageDispatcher(
    private val handlers: Map<String, Provider<SocketMessageListener>>,
    private val stateSource: StateSource,
    private val moshi: Moshi,
    private val masker: MessageMasker,
) {
    @Volatile
    var unsupported = UnsupportedState()
        private set

    fun dispatch(text: String) {
        if (text.isBlank() || text == JivoWebSocketService.PING) return
        val message = runCatching { moshi.adapter(SocketMessage::class.java).fromJson(text) }.getOrNull() ?: return
        Logger.log("Received " + masker.maskMessage(text, message))
        if (!stateSource.currentState()) return
        val handler = handlers[message.type] ?: handlers[message.type.substringBefore('/') + "/*"]
        if (handler == null) {
            unsupported = unsupported.copy(messages = unsupported.messages + message)
            return
        }
        handler.get().onMessage(message)
    }
}
