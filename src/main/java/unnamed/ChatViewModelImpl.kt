/*
 * Adds no behavior of its own and only makes a concrete chat view model by passing its eight
 * dependencies to AbstractChatSocketHandler.
 */
package unnamed

class ChatViewModelImpl : AbstractChatSocketHandler {

    /**
     * Every argument goes to the super constructor unchanged and in the declared order.
     */
    constructor(
        chatStateRepository: TradingStateHolder,
        profileRepository: ProfileRepository,
        historyRepository: HistoryRepository,
        paginationRepository: ActivationPartHost,
        typingRepository: AgentStore2,
        messageTransmitter: MessageTransmitter,
        handler: ChatHandler,
        agentRepository: AgentStore,
    ) : super(
        chatStateRepository,
        profileRepository,
        historyRepository,
        paginationRepository,
        typingRepository,
        messageTransmitter,
        handler,
        agentRepository,
    )
}
