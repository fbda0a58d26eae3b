package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The trading socket's watchdog, started on a message: when no message has come for
 * SILENCE_MS (the server answers the executor's ping every 3 s), it marks the socket
 * FAILED_WS_MESSAGE and reconnects.
 */
class ConnectionWatcher(private val connection: WebSocketListener) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(SILENCE_MS)
            if (System.currentTimeMillis() - connection.lastMessageTime >= SILENCE_MS) break
        }
        connection.state(NetworkState.FAILED_WS_MESSAGE)
        connection.reconnect()
    }

    companion object {
        const val SILENCE_MS = 10_000L
    }
}
