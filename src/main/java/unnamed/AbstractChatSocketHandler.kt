package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/**
Обработчик новых сообщений
 */
internal abstract class AbstractChatSocketHandler(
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
    override fun handleMessage(message: SocketMessage) {
        val messageData = ChatMessage.create(message)
        historyRepository.addMessage(messageData)
        paginationRepository.deactivate()

        //Если это сообщение от нас - игнорируем
        if (profileRepository.isCurrentUser(messageData.userId)) {
            // Returning here also skips the typing-indicator removal at the end.
            return
        }
        val timestamp = messageData.timestamp
        //Если чат активен пришло новое сообщение от агента - отметим его как прочитанное и незамедлительно отошлём подтверждение
        if (chatStateRepository.getState().isActive()) {
            historyRepository.markRead(messageData.timestamp)
            val readEvent = SocketMessage.a(messageData.toSocketMessage())
            messageTransmitter.send(readEvent)
        } else if (timestamp > historyRepository.getState().lastId()) {
            //Если чат неактивен всё ещё - значит пришло новое непрочитанное сообщение
            historyRepository.setHistoryLoading(true)

            // storage is lateinit and must be assigned before an unread message arrives while the
            // chat is inactive; otherwise this throws UninitializedPropertyAccessException.
            if (storage.isSynced()) {
                //Если время последнего сообщения больше того, которое мы сохранили - значит это что-то новое
                if (timestamp > storage.getLastTimestamp()) {
                    //Обновляем локальное время последнего сообщения
                    storage.setLastTimestamp(timestamp)
                    val agent = agentRepository.getAgent(message.d() ?: "")
                    val data = PushData.create(agent, message)
                    handler.handle(data)
                }
            }
        }
        // The typing indicator is cleared only when d() parses as a Long; otherwise nothing
        // happens.
        message.d()?.toLongOrNull()?.let(typingRepository::removeAgent)
    }
}
