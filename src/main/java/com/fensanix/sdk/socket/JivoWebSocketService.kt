package com.fensanix.sdk.socket

import android.os.Handler
import android.os.HandlerThread
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import unnamed.ChatState
import unnamed.EventSink
import unnamed.IncomingMessageDispatcher
import unnamed.IdleState
import unnamed.MessageTransmitter
import unnamed.Provider
import unnamed.ServiceComponent
import unnamed.StateContext
import unnamed.UriProvider
import java.util.concurrent.Executors

/**
 * The chat's WebSocket and the state machine over it ([ChatState]s, by class from the graph). All
 * state changes run one after another on the service's own thread: the socket's callbacks, the
 * messages to send ([MessageTransmitter] hands them over while connected), start and stop. While
 * connected a heartbeat pings the server after [HEARTBEAT_MILLIS] without a message sent. Each
 * message received goes to [IncomingMessageDispatcher], by type, to its handler, on the main
 * thread.
 */
class JivoWebSocketService(private val client: OkHttpClient) : StateContext {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "jivo-socket").apply { isDaemon = true } }
    private val heartbeatThread = HandlerThread("jivo-heartbeat").apply { isDaemon = true; start() }
    private val main = Handler(android.os.Looper.getMainLooper())

    private lateinit var states: Map<Class<out ChatState>, Provider<ChatState>>
    private lateinit var uriProvider: UriProvider
    private lateinit var dispatcher: IncomingMessageDispatcher
    private lateinit var transmitter: MessageTransmitter
    private lateinit var eventSink: EventSink

    override lateinit var state: ChatState
        private set

    /** The open socket, or null. */
    @Volatile
    var socket: WebSocket? = null
        private set

    /** The heartbeat while connected, or null. */
    @Volatile
    var heartbeat: Heartbeat? = null
        private set

    /** The socket the states act on now; a callback of an older one is ignored. */
    private var generation = 0

    /** The pieces of the graph's second stage: states, address, dispatcher, transmitter, log. */
    fun inject(builder: ServiceComponent.ComponentBuilder) {
        states = builder.statesHolderProvider.get().statesMap
        uriProvider = builder.chatSettingsHandler.get()
        dispatcher = builder.dispatcherProvider.get()
        transmitter = builder.serviceComponent.messageTransmitterProvider.get()
        eventSink = builder.serviceComponent.eventSinkProvider.get()
        state = states.getValue(IdleState::class.java).get()
    }

    override fun changeState(stateClass: Class<out ChatState>) {
        state = states.getValue(stateClass).get()
    }

    /** Runs [action] on the service's thread. */
    fun post(action: () -> Unit) = worker.execute(action)

    fun start() = post { state.onStart() }

    fun stop() = post { state.onStop() }

    fun reconnect() = post { state.onReconnect() }

    fun networkChanged(available: Boolean) = post { state.onAvailabilityChanged(available) }

    /** Sends [message] (the transmitter hands it over). */
    fun send(message: SocketMessage) = post { state.send(message) }

    /** Sends [text] as it is. */
    fun sendRaw(text: String) = post { state.sendRaw(text) }

    /** Opens a socket to the address the settings give. */
    fun connect() {
        val current = ++generation
        val uri = uriProvider.getUri()
        eventSink.onConnecting()
        socket = client.newWebSocket(Request.Builder().url(uri.toString()).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = post {
                if (current == generation) {
                    eventSink.onConnected()
                    state.onOpen()
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (current != generation) return
                eventSink.onReceived(text)
                // The handlers run on the dispatching (main) thread, in the order the messages came.
                main.post { dispatcher.dispatch(text) }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = post {
                eventSink.onDisconnected(code, reason)
                if (current == generation) state.onClose()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = post {
                eventSink.onError(t)
                if (current == generation) state.onClose()
            }
        })
    }

    /** Connected: takes the messages waiting to be sent and starts the heartbeat. */
    fun onConnected() {
        transmitter.subscribe(this)
        val handler = Handler(heartbeatThread.looper)
        val beat = Heartbeat(handler, HEARTBEAT_MILLIS) {
            eventSink.onPing()
            socket?.send(PING)
        }
        heartbeat = beat
        handler.postDelayed(beat.task, beat.interval)
    }

    fun stopHeartbeat() {
        heartbeat?.let { it.handler.removeCallbacks(it.task) }
        heartbeat = null
    }

    /** No more messages to send over this socket. */
    fun unsubscribe() = transmitter.unsubscribe(this)

    /** Forgets the socket; its later callbacks are ignored. */
    fun dropSocket() {
        generation++
        socket = null
    }

    /** The log of what is sent, masked. */
    fun log(): SentLog = SentLog { text -> eventSink.onSent(text) }

    /** A ticker that runs [run] each [interval] milliseconds on [handler] until removed. */
    class Heartbeat(val handler: Handler, val interval: Long, run: () -> Unit) {
        val task: Runnable = object : Runnable {
            override fun run() {
                run()
                handler.postDelayed(this, interval)
            }
        }
    }

    /** Records each message sent. */
    fun interface SentLog {
        fun record(text: String)
    }

    companion object {
        const val HEARTBEAT_MILLIS = 25_000L
        const val PING = "."
    }
}
