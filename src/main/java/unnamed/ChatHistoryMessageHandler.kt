package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

class ChatHistoryMessageHandler(
    private val historyRepository: HistoryRepository,
    private val sendMessageRepository: JivoChatSocket
) : SocketMessageListener {

    override fun onSocketMessage(message: SocketMessage) {
        val messageBody = message.c()
        // Messages without a body or without a b() value are dropped before reaching the socket
        // handler.
        if(messageBody.isNullOrBlank()) return

        val date = message.b()
        if(date.isNullOrBlank()) return
        sendMessageRepository.handleMessage(
            message = message,
            onSuccess = { historyRepository.addMessage(it) }
        )
    }
}
