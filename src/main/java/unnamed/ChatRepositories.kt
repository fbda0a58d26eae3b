package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.fensanix.sdk.db.SdkDb
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Whether the chat screen is shown (active: its new messages count as read) and loading. */
data class TradingState(val active: Boolean = false, val loading: Boolean = false) {
    fun isActive() = active
}

/** The chat screen's state; the screen sets it active while it is shown. */
class ChatActivityStore(private val storage: ChatSettings, schedulers: ExecutorProvider) : TradingStateHolder {
    private val state = MutableStateFlow(TradingState())

    override fun getStateFlow(): StateFlow<TradingState> = state.asStateFlow()

    override fun getState(): TradingState = state.value

    /** Shown again: nothing is loading any more. */
    override fun refresh() = state.update { it.copy(loading = false) }

    override fun setLoading(loading: Boolean) = state.update { it.copy(loading = loading) }

    fun setActive(active: Boolean) = state.update { it.copy(active = active) }
}

/**
 * The chat's history, kept in memory for the process: the messages in the order of their ids, the
 * newest id on the server, whether newer ones wait there, and how far each side has read: the
 * user the agents' messages ([HistoryState.readId]), the agents the user's ([HistoryState.agentReadId]).
 */
class HistoryStore(
    schedulers: ExecutorProvider,
    private val storage: ChatSettings,
    private val profile: ProfileRepository,
) : HistoryRepository {
    val stateStore = StateStore(HistoryState())
    private val newMessages = MutableLiveData<ChatMessage>()

    override val state: HistoryState get() = stateStore.value

    override fun newMessages(): LiveData<ChatMessage> = newMessages

    /** A message already held (by id) is replaced; the others are kept ordered by id. */
    override fun addMessage(message: ChatMessage) {
        stateStore.update { old ->
            old.copy(messages = (old.messages.filterNot { it.id == message.id } + message).sortedWith(compareBy({ it.firstPart }, { it.secondPart })))
        }
        if (!profile.isCurrentId(message.from)) newMessages.postValue(message)
    }

    override fun markRead(timestamp: Long) = stateStore.update { it.copy(readId = maxOf(it.readId, timestamp)) }

    override fun setHasNewer(hasNewer: Boolean) = stateStore.update { it.copy(hasNewer = hasNewer) }

    override fun setHistoryLoading(loading: Boolean) = stateStore.update { it.copy(loading = loading) }

    override fun applyLastMessageId(id: Long): Boolean {
        var newer = false
        stateStore.update { old -> newer = id > old.lastMessageId; if (newer) old.copy(lastMessageId = id) else old }
        // The server has told the newest id: later messages are new ones.
        storage.setSynced(true)
        return newer
    }

    override fun setAgentRead(id: Long) = stateStore.update { it.copy(agentReadId = maxOf(it.agentReadId, id)) }

    override fun clear() = stateStore.update { HistoryState() }
}

/** The agents the socket told of, with their status; their names, titles and photos saved in the SDK's database. */
class AgentsStore(schedulers: ExecutorProvider, private val db: SdkDb) : AgentStore {
    @Volatile
    private var current: Map<String, ChatAgent> =
        db.agents().associate { it.id.toString() to ChatAgent(it.id.toString(), AgentStatus.Offline, it.name, it.title) }
    private val agents = MutableLiveData(current)

    val agentsState: LiveData<AgentState> = agents.map { all ->
        AgentState(all.values.any { it.status == AgentStatus.Online }, all.values.toList())
    }

    override val hasAgentOnline: LiveData<Boolean> = agents.map { all -> all.values.any { it.status == AgentStatus.Online } }

    /** True while an agent is online, as set from any thread. */
    val isAgentOnline: Boolean get() = current.values.any { it.status == AgentStatus.Online }

    override fun getAgent(id: String): ChatAgent? = current[id]

    override fun observeAgent(key: String): LiveData<ChatAgent?> = agents.map { it[key] }

    override fun updateAgentStatus(agentId: String, status: String) =
        change(agentId, null) { it.copy(status = if (status == "online") AgentStatus.Online else AgentStatus.Offline) }

    fun rename(agentId: String, name: String) = change(agentId, null) { it.copy(displayName = name) }

    fun setTitle(agentId: String, title: String) = change(agentId, null) { it.copy(title = title) }

    fun setPhoto(agentId: String, photo: String) = change(agentId, photo) { it }

    /** Every agent counts as offline once the socket is gone. */
    override fun disconnect() = synchronized(this) {
        current = current.mapValues { it.value.copy(status = AgentStatus.Offline) }
        agents.postValue(current)
    }

    private fun change(agentId: String, photo: String?, edit: (ChatAgent) -> ChatAgent) = synchronized(this) {
        val agent = edit(current[agentId] ?: ChatAgent(agentId, AgentStatus.Offline, "", ""))
        agentId.toLongOrNull()?.let { id ->
            val saved = db.agents().firstOrNull { it.id == id }
            db.saveAgent(DbAgent(id, agent.displayName, agent.title, photo ?: saved?.photo.orEmpty()))
        }
        current = current + (agentId to agent)
        agents.postValue(current)
    }
}

/** The agents typing now, by agent id: what they typed so far. */
data class AgentsState(val typing: Map<Long, TypingInfo> = emptyMap())

/** Who of the agents is typing, as the socket says. */
class TypingStore(schedulers: ExecutorProvider) : AgentStore2 {
    private val state = MutableStateFlow(AgentsState())

    override val agents: StateFlow<AgentsState> = state.asStateFlow()

    override fun rename(charId: Long, newName: String) = state.update { old ->
        old.copy(typing = old.typing + (charId to TypingInfo(charId, System.currentTimeMillis(), newName)))
    }

    override fun removeAgent(charId: Long) = state.update { it.copy(typing = it.typing - charId) }
}

/** The chat connection's state, for the screen. */
class ConnectionStateStore : StateHolder {
    private val state = MutableLiveData<ConnectionState>(ConnectionState.Initial)

    /** The current state, as set from any thread. */
    @Volatile
    var current: ConnectionState = ConnectionState.Initial
        private set

    /** Told each time the socket connects. */
    val connectedListeners = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    override fun setState(state: ConnectionState) {
        current = state
        this.state.postValue(state)
        if (state == ConnectionState.Connected) connectedListeners.forEach { it() }
    }

    override fun getState(): LiveData<ConnectionState> = state
}

/** Whether the chat's incoming messages are taken: while a session is held. */
interface StateSource {
    fun currentState(): Boolean
}

/**
 * The chat's session: [clear] (the user signed out) forgets the user's chat (the token, profile id,
 * socket path, pending message and history) and ends the session, whose messages still coming are
 * dropped; the chat opened again [start]s a new one.
 */
class SessionStore(schedulers: ExecutorProvider) : StateSource {
    private val mutableState = MutableStateFlow(true)
    val state: StateFlow<Boolean> = mutableState.asStateFlow()

    /** What else a clear forgets; the graph sets it. */
    var onClear: () -> Unit = {}

    override fun currentState() = state.value

    fun start() {
        mutableState.value = true
    }

    fun clear() {
        mutableState.value = false
        onClear()
    }
}
