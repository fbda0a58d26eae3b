package unnamed

/**
 * Chat socket handler built on the chat repositories.
 */
class ChatViewModel4(
    chatStateRepository: TradingStateHolder,
    profileRepository: ProfileRepository,
    historyRepository: HistoryRepository,
    paginationRepository: ActivationPartHost,
    typingRepository: AgentStore2,
    messageTransmitter: MessageTransmitter,
    handler: ChatHandler,
    agentRepository: AgentStore
) : AbstractChatSocketHandler(
    chatStateRepository,
    profileRepository,
    historyRepository,
    paginationRepository,
    typingRepository,
    messageTransmitter,
    handler,
    agentRepository
)
