package unnamed

/** What the chat screen's view model reads, from the SDK's graph (ServiceComponent.InterceptorBuilder). */
class ChatViewModelDependencies(
    val agentStore: Provider<AgentStore>,
    val profileRepository: Provider<ProfileRepository>,
    val connectionState: Provider<StateHolder>,
    val chatState: Provider<TradingStateHolder>,
    val historyRepository: Provider<HistoryRepository>,
    val pagination: Provider<ActivationPartHost>,
    val sending: Provider<JivoChatSocket>,
    val typing: Provider<AgentStore2>,
    val transmitter: Provider<MessageTransmitter>,
    val logs: Provider<LogsRepository>,
    val controller: Provider<ChatController>,
    val storage: Provider<ChatSettings>,
    val sdkContext: Provider<SdkContext>,
    val pending: Provider<ChatSocket>,
    val contacts: Provider<ContactsView>,
    val session: Provider<SessionStore>,
    val rateWidget: Provider<RateWidgetView>,
)
