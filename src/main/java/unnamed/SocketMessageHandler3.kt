/*
 * Saves the text of each socket message as the chat settings path; a message with null text is
 * only logged.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

class SocketMessageHandler3(
    private val storage: ChatSettings
) : SocketMessageListener {

    override fun onMessage(message: SocketMessage) {
        val json = message.text

        json?.let { storage.path = it } ?: JivoSdk.log("""There is message "atom/me.url.path" without data property""")
    }
}
