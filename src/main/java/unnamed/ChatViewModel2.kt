/*
 * Chat view model whose behaviour all comes from AbstractChatSocketHandler; it declares no members
 * of its own.
 */
package unnamed

/**
 * Each constructor argument goes to the superclass unchanged and in the same order.
 */
class ChatViewModel2(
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
