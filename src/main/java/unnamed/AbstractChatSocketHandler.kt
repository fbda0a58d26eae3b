package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/**
Обработчик новых сообщений
 */
abstract class AbstractChatSocketHandler(
    private val chatStateRepository: TradingStateHolder,
    private val profileRepository: ProfileRepository,
    private val historyRepository: HistoryRepository,
    private val paginationRepository: ActivationPartHost,
    private val typingRepository: AgentStore2,
    private val messageTransmitter: MessageTransmitter,
    private val handler: ChatHandler,
    private val agentRepository: AgentStore,
): SocketMessageListener {
    lateinit var storage: ChatSettings

    /**
     * Every message is stored and pagination is deactivated before the own-message check, so the
     * user's own messages still reach history.
     */
    override fun onMessage(message: SocketMessage) {
        val messageData = ChatMessage.fromSocketMessage(message)
        historyRepository.addMessage(messageData)
        paginationRepository.deactivate()

        //Если это сообщение от нас - игнорируем
        if (profileRepository.isCurrentId(messageData.from)) {
            // Returning here also skips the typing-indicator removal at the end.
            return
        }
        val timestamp = messageData.firstPart
        //Если чат активен пришло новое сообщение от агента - отметим его как прочитанное и незамедлительно отошлём подтверждение
        if (chatStateRepository.getState().isActive()) {
            historyRepository.markRead(messageData.firstPart)
            val readEvent = SocketMessage.ack(messageData.toSocketMessage())
            messageTransmitter.dispatch(readEvent)
        } else if (timestamp > historyRepository.state.lastMessageId) {
            //Если чат неактивен всё ещё - значит пришло новое непрочитанное сообщение
            historyRepository.setHistoryLoading(true)

            // storage is lateinit and must be assigned before an unread message arrives while the
            // chat is inactive; otherwise this throws UninitializedPropertyAccessException.
            if (storage.isSynced()) {
                //Если время последнего сообщения больше того, которое мы сохранили - значит это что-то новое
                if (timestamp > storage.getLastTimestamp()) {
                    //Обновляем локальное время последнего сообщения
                    storage.setLastTimestamp(timestamp)
                    val agent = agentRepository.getAgent(message.from ?: "")
                    val data = PushData.create(agent, message)
                    handler.onPushMessage(data)
                }
            }
        }
        // The typing indicator is cleared only when d() parses as a Long; otherwise nothing
        // happens.
        message.from?.toLongOrNull()?.let(typingRepository::removeAgent)
    }
}
