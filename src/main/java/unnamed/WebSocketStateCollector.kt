/*
 * Turns each WebSocket event into updates on a WebSocketListener: its failure counter, network
 * state, last message time, watcher job and the session's connected flag. An opened connection
 * resets failures and calls invokeAllRequest, except for socket id "points", before onOpen.
 * Messages refresh the timestamp and start a ConnectionWatcher when none is live. Failures count
 * up and reconnect on the third, while closing or closed events reconnect at once.
 */
package unnamed

import android.util.Log
import com.tinder.scarlet.Message
import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *@function обрабатывает события web - сокета и обновляет состояние соединения
 */

class WebSocketStateCollector(val connection: WebSocketListener) {

    suspend operator fun invoke(value: WebSocket.Event, socketId: String) {

        val collector = connection.session()

        // The when's result is written into the session object fetched above, so an opened
        // connection ends with connected true and every other event ends false.
        collector.connected = when (value) {
            is WebSocket.Event.OnConnectionOpened<*> -> {
                connection.failedAttempts = 0

                connection.session().connected = true
                connection.state(NetworkState.OPEN)

                if (socketId != "points") {
                    connection.session().invokeAllRequest()
                }
                connection.session().onOpen()
                true
            }

            is WebSocket.Event.OnMessageReceived -> {
                val message = value.message
                // Byte frames are decoded as UTF-8; other messages fall back to toString().
                val text = if (message is Message.Bytes) String(message.value, Charsets.UTF_8) else message.toString()
                // сообщение разбивается на части по 1000 символов, части не используются
                text.chunked(1000).forEach { }

                connection.failedAttempts = 0
                connection.lastMessageTime = System.currentTimeMillis()

                val job = connection.job
                // A new watcher starts only when none exists, it was cancelled, or it completed, so
                // a live one is reused.
                if (job == null || job.isCancelled || job.isCompleted) {
                    connection.job = GlobalScope.launch(
                        Dispatchers.Default,
                        block = ConnectionWatcher(connection)
                    )
                }

                connection.state(NetworkState.CONNECT)
                true
            }

            is WebSocket.Event.OnConnectionFailed -> {
                connection.failedAttempts++
                connection.state(NetworkState.FAILED_ONCE)

                // Counts 1 and 2 only report FAILED_ONCE; the third consecutive failure logs the
                // URL, resets the count to 0, reports FAILED and reconnects.
                if (connection.failedAttempts < 3) {
                    false
                } else {
                    Log.e("DISCONNECT", connection.config.url())
                    connection.failedAttempts = 0
                    connection.state(NetworkState.FAILED)
                    connection.reconnect()
                    false
                }
            }

            is WebSocket.Event.OnConnectionClosing -> {
                connection.failedAttempts = 0
                connection.state(NetworkState.CLOSE)
                connection.reconnect()
                false
            }

            is WebSocket.Event.OnConnectionClosed -> {
                connection.failedAttempts = 0
                connection.state(NetworkState.CLOSE)
                connection.reconnect()
                false
            }

            else -> false
        }

    }

}
