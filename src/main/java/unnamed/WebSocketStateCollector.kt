package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *@function обрабатывает события web - сокета и обновляет состояние соединения
 */

class WebSocketStateCollector(val connection: WebSocketListener) {

    /**
     * Only an opened connection or a received message leaves the session marked connected; every
     * other event sets it false.
     */
    suspend operator fun invoke(value: WebSocket.Event, socketId: String) {

        val collector = connection.session()

        collector.isConnected = when (value) {
            is WebSocket.Event.OnConnectionOpened -> {
                connection.failedAttempts = 0

                connection.session().isConnected = true
                connection.state(SocketState.OPEN)

                // The "points" socket skips prepare(), but onOpened() still runs for every socket.
                if (socketId != "points") {
                    connection.session().prepare()
                }
                connection.session().onOpened()
                true
            }

            is WebSocket.Event.OnMessageReceived -> {
                val message = value.message
                val text = if (message is Message.Bytes) String(message.value, Charsets.b) else message.toString()
                // сообщение разбивается на части по 1000 символов, части не используются
                text.chunked(1000).forEach { }

                connection.failedAttempts = 0
                connection.lastMessageTime = System.currentTimeMillis()

                val job = connection.job
                // A new watcher starts only when none exists, it was cancelled, or h0() holds, so
                // a live one is reused.
                if (job == null || job.isCancelled || job.h0()) {
                    connection.job = GlobalScope.launch(
                        Dispatchers.d,
                        block = ConnectionWatcher(connection, null)
                    )
                }

                connection.state(SocketState.CONNECT)
                true
            }

            is WebSocket.Event.OnConnectionFailed -> {
                connection.failedAttempts++
                connection.state(SocketState.FAILED_ONCE)

                // The first two failures only report FAILED_ONCE; the third logs the URL, resets
                // the count to zero, and reconnects.
                if (connection.failedAttempts < 3) {
                    false
                } else {
                    Log.e("DISCONNECT", connection.config.url())
                    connection.failedAttempts = 0
                    connection.state(SocketState.FAILED)
                    connection.reconnect()
                    false
                }
            }

            is WebSocket.Event.OnConnectionClosing -> {
                // Closing already triggers a reconnect without waiting for the closed event.
                connection.failedAttempts = 0
                connection.state(SocketState.CLOSE)
                connection.reconnect()
                false
            }

            is WebSocket.Event.OnConnectionClosed -> {
                connection.failedAttempts = 0
                connection.state(SocketState.CLOSE)
                connection.reconnect()
                false
            }

            else -> false
        }

    }

}
