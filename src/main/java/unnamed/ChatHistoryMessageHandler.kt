/*
 * Passes each incoming socket message that has non-blank text and non-blank context to the socket
 * repository, and stores whatever that repository hands to its callback in the history repository.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

class ChatHistoryMessageHandler(
    private val historyRepository: HistoryRepository,
    private val sendMessageRepository: JivoChatSocket
) : SocketMessageListener {

    override fun onMessage(message: SocketMessage) {
        val messageBody = message.text
        if(messageBody.isNullOrBlank()) return

        val date = message.context
        if(date.isNullOrBlank()) return
        sendMessageRepository.sendSocketMessage(
            socketMessage = message,
            onMessage = { historyRepository.addMessage(it) }
        )
    }
}
