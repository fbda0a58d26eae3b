/*
 * Stores each socket message's text as the chat settings path, and only logs an error when a
 * message has no text.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

class SocketMessageHandler(private val storage: ChatSettings) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        message.text?.let { body -> storage.path = body }
            ?: JivoSdk.logError("There is message \"atom/me.url.path\" without data property")
    }
}
