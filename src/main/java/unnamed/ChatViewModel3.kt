/*
 * ChatViewModel3 adds no members of its own: it hands each of its eight constructor dependencies,
 * by name and unchanged, to AbstractChatSocketHandler, so its chat behaviour comes from that base
 * class.
 */
package unnamed

class ChatViewModel3(
    chatStateRepository: TradingStateHolder,
    profileRepository: ProfileRepository,
    historyRepository: HistoryRepository,
    paginationRepository: ActivationPartHost,
    typingRepository: AgentStore2,
    messageTransmitter: MessageTransmitter,
    handler: ChatHandler,
    agentRepository: AgentStore
) : AbstractChatSocketHandler(
    chatStateRepository = chatStateRepository,
    profileRepository = profileRepository,
    historyRepository = historyRepository,
    paginationRepository = paginationRepository,
    typingRepository = typingRepository,
    messageTransmitter = messageTransmitter,
    handler = handler,
    agentRepository = agentRepository,
)
