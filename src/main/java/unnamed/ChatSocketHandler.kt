/*
 * Passes all eight collaborators unchanged and in the same order to AbstractChatSocketHandler and
 * adds no members, so all of its behaviour comes from that base class.
 */
package unnamed

class ChatSocketHandler constructor(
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
