package com.fensanix.sdk.ui.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.AgentFileDelegate
import unnamed.AgentMessageEntry
import unnamed.AgentState
import unnamed.AgentTextDelegate
import unnamed.AgentsStore
import unnamed.ChatActivityStore
import unnamed.ChatAttachment
import unnamed.ChatMessage
import unnamed.ChatPosition
import unnamed.ChatStateConsumer
import unnamed.ChatViewModelDependencies
import unnamed.ClientFileDelegate
import unnamed.ClientMessageEntry
import unnamed.ClientTextDelegate
import unnamed.ConnectionState
import unnamed.ConnectionStateStore
import unnamed.ContactFormEntry
import unnamed.ContactFormState
import unnamed.ContactFormViewHolder
import unnamed.EventDelegate
import unnamed.EventEntry
import unnamed.EventListItem
import unnamed.ListItem3
import unnamed.MessageStatus
import unnamed.PendingState
import unnamed.RateWidgetState
import unnamed.RatingDelegate
import unnamed.RatingEntry
import unnamed.RatingState
import unnamed.SendingMessageEntry
import unnamed.TypingDelegate
import unnamed.TypingEntry
import unnamed.UploadingFileEntry

/** The welcome row that opens the chat list. */
object WelcomeEntry : EventListItem()

/** The offline row: no agent is online. */
object OfflineEntry : EventListItem()

/**
 * The chat screen's state over the SDK's graph: the rows it lists and what the user does.
 * Rows, in order: the welcome; the history (the agents' messages, the user's with whether the
 * agents read them); the user's messages on their way; the uploads; who is typing; while no agent
 * is online, the offline note and the contact form; the rating when asked; a lost connection.
 * A message is sent at once while an agent is online, else it waits (saved) and goes once one is
 * ([ChatStateConsumer]). While the screen is shown, the agents' messages count as read.
 */
class JivoChatViewModel(private val deps: ChatViewModelDependencies) : ViewModel() {
    data class State(val pendingState: PendingState = PendingState())

    private val agents = deps.agentStore.get() as AgentsStore
    private val history = deps.historyRepository.get()
    private val sending = deps.sending.get()
    private val transmitter = deps.transmitter.get()
    private val chatState = deps.chatState.get() as ChatActivityStore
    private val profile = deps.profileRepository.get()

    /** The pending message, as [ChatStateConsumer] keeps it. */
    val state = MediatorLiveData(State())
    val hasPendingMessage = MutableLiveData(false)
    val pendingMessageStore = deps.pending.get()
    val controller = deps.controller.get()

    init {
        state.addSource(pendingMessageStore.messages.state.asLiveData(), ChatStateConsumer(state, this))
        state.addSource(agents.agentsState, ChatStateConsumer(this, state))
        viewModelScope.launch { controller.outgoing.collect { sendMessage(it) } }
    }

    fun updateState(state: State) {
        this.state.value = state
    }

    private val connection: Flow<ConnectionState> = (deps.connectionState.get() as ConnectionStateStore).getState().asFlow()

    private val contactForm: Flow<ContactFormState> = deps.contacts.get().observeState().map {
        ContactFormState(it.contactInfo?.name.orEmpty(), it.contactInfo?.phone.orEmpty(), it.contactInfo?.email.orEmpty(), it.hasSentContactInfo)
    }

    private val rating: Flow<RateWidgetState> = deps.rateWidget.get().state.asFlow()

    val items: Flow<List<ListItem3<EventListItem>>> = combine(
        combine((history as unnamed.HistoryStore).stateStore.state, sending.observeState(), pendingMessageStore.messages.state, ::Triple),
        combine(controller.state, deps.typing.get().agents, agents.agentsState.asFlow(), ::Triple),
        combine(connection, contactForm, rating, ::Triple),
    ) { (historyState, sendingState, pendingState), (input, typing, agentState), (connectionState, contacts, rate) ->
        buildList {
            // 4 is the view type WelcomeMessageDelegate serves.
            add(ListItem3(4, WelcomeEntry))
            historyState.messages.forEach { message -> add(row(message, historyState.agentReadId)) }
            sendingState.messages.forEach { add(ListItem3(ClientTextDelegate.VIEW_TYPE, SendingMessageEntry(it, ChatPosition.Single))) }
            pendingState.message?.let { add(ListItem3(ClientTextDelegate.VIEW_TYPE, SendingMessageEntry(it, ChatPosition.Single))) }
            input.uploads.values.forEach { add(ListItem3(11, UploadingFileEntry(it, ChatPosition.Single))) }
            typing.typing.values.forEach { add(ListItem3(TypingDelegate.VIEW_TYPE, TypingEntry(it.agentId, it.insight))) }
            if (connectionState == ConnectionState.Connected && !agentState.hasOnlineAgentsInChat) {
                // 14 is the view type OfflineMessageAdapter serves.
                add(ListItem3(14, OfflineEntry))
                add(ListItem3(ContactFormViewHolder.VIEW_TYPE, ContactFormEntry(contacts)))
            }
            if (rate is RateWidgetState.Asked) add(ListItem3(RatingDelegate.VIEW_TYPE, RatingEntry(RatingState())))
            if (connectionState is ConnectionState.Disconnected) add(ListItem3(EventDelegate.VIEW_TYPE, EventEntry(0, "disconnected")))
        }
    }

    /** A history message's row: the user's or an agent's, text or file. */
    private fun row(message: ChatMessage, agentReadId: Long): ListItem3<EventListItem> {
        val text = message.type == "text/plain"
        return if (profile.isCurrentId(message.from)) {
            val shown = if (message.firstPart <= agentReadId) message.copy(status = MessageStatus.Read) else message
            ListItem3(if (text) ClientTextDelegate.VIEW_TYPE else ClientFileDelegate.VIEW_TYPE, ClientMessageEntry(shown, ChatPosition.Single))
        } else {
            val type = when {
                text -> AgentTextDelegate.VIEW_TYPE
                message.type.startsWith("image/") -> AgentFileDelegate.IMAGE
                else -> AgentFileDelegate.FILE
            }
            ListItem3(type, AgentMessageEntry(message, ChatPosition.Single, false))
        }
    }

    /** Sends [text] as a text message, trimmed; blank text is not sent. True when it was taken. */
    fun sendMessage(text: String): Boolean {
        if (text.isBlank()) return false
        val message = ClientMessage.createText(text.trim())
        if (agents.isAgentOnline && (deps.connectionState.get() as ConnectionStateStore).current == ConnectionState.Connected) sendMessage(message)
        else pendingMessageStore.sendMessage(message)
        return true
    }

    /** Sends [message] over the socket; it is listed as on its way until the server gives it an id. */
    fun sendMessage(message: ClientMessage) {
        sending.sendClientMessage(message)
        transmitter.dispatch(message.toSocketMessage())
    }

    fun sendAttachment(attachment: ChatAttachment) = controller.sendAttachment(attachment) { }

    /** Shown: the chat is active, the agents' messages so far count as read (and the server is told). */
    fun setShown(shown: Boolean) {
        chatState.setActive(shown)
        if (!shown) return
        val lastAgentMessage = history.state.messages.lastOrNull { !profile.isCurrentId(it.from) } ?: return
        if (lastAgentMessage.firstPart > history.state.readId) {
            history.markRead(lastAgentMessage.firstPart)
            transmitter.dispatch(SocketMessage.ack(lastAgentMessage.toSocketMessage()))
        }
    }

    val draft: LiveData<String> = controller.state.map { it.draft }.asLiveData()
}
