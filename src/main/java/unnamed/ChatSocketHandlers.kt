package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** atom/user.name: the agent (id) is called so (data). */
class AgentNameHandler(private val agentRepository: AgentStore) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        val id = message.id ?: return
        (agentRepository as? AgentsStore)?.rename(id, message.text.orEmpty())
    }
}

/** atom/user.title: the agent's (id) job title (data). */
class AgentTitleHandler(private val agentRepository: AgentStore) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        val id = message.id ?: return
        (agentRepository as? AgentsStore)?.setTitle(id, message.text.orEmpty())
    }
}

/** atom/user.photo: the address of the agent's (id) photo (data). */
class AgentPhotoHandler(private val agentRepository: AgentStore) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        val id = message.id ?: return
        (agentRepository as? AgentsStore)?.setPhoto(id, message.text.orEmpty())
    }
}

/** atom/user.typing: the agent (id) is typing (data, what they typed so far); no data, they stopped. */
class AgentTypingHandler(private val typingRepository: AgentStore2) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        val id = message.id?.toLongOrNull() ?: return
        if (message.text.isNullOrEmpty()) typingRepository.removeAgent(id) else typingRepository.rename(id, message.text)
    }
}

/** atom/message.ack: the agents have read the user's messages up to this one (id). */
class MessageAckHandler(private val historyRepository: HistoryRepository) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) {
        val id = (message.id ?: message.text)?.parseIdParts()?.first ?: return
        historyRepository.setAgentRead(id)
    }
}

/** atom/chat.rate: the agent asks the user to rate the chat. */
class RateHandler(private val rateWidget: RateWidgetView) : SocketMessageListener {
    override fun onMessage(message: SocketMessage) = rateWidget.showRateDialog(null)
}
