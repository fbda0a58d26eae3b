/*
 * Adds no members of its own. It passes all eight constructor arguments, unchanged and in the same
 * order, to AbstractChatSocketHandler, whose behavior it inherits.
 */
package unnamed

class ChatViewModel(
    chatStateRepository: TradingStateHolder,
    profileRepository: ProfileRepository,
    historyRepository: HistoryRepository,
    paginationRepository: ActivationPartHost,
    typingRepository: AgentStore2,
    messageTransmitter: MessageTransmitter,
    handler: ChatHandler,
    agentRepository: AgentStore
): AbstractChatSocketHandler(
    chatStateRepository,
    profileRepository,
    historyRepository,
    paginationRepository,
    typingRepository,
    messageTransmitter,
    handler,
    agentRepository
)
