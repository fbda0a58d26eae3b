package unnamed

import androidx.lifecycle.LiveData

/**
 * The chat's message history: the messages the server confirmed, the id of the newest, whether
 * newer ones wait on the server and whether the agent's messages were read.
 */
interface HistoryRepository {
    val state: HistoryState

    /** Emits each message that arrives while the chat is open. */
    fun newMessages(): LiveData<ChatMessage>

    fun addMessage(message: ChatMessage)

    /** Marks the messages up to [timestamp] as read. */
    fun markRead(timestamp: Long)

    fun setHasNewer(hasNewer: Boolean)

    fun setHistoryLoading(loading: Boolean)

    /** Takes [id] as the newest message id; true when it is newer than the one held. */
    fun applyLastMessageId(id: Long): Boolean

    /** The agents have read the user's messages up to [id]. */
    fun setAgentRead(id: Long)

    /** Forgets the history (the user signed out). */
    fun clear()
}

/**
 * The history held: its messages, oldest first; the id of the newest on the server and whether
 * newer ones wait there; whether it is loading; how far the user has read the agents' messages
 * ([readId]) and the agents the user's ([agentReadId]).
 */
data class HistoryState(
    val messages: List<ChatMessage> = emptyList(),
    val lastMessageId: Long = 0L,
    val hasNewer: Boolean = false,
    val loading: Boolean = false,
    val readId: Long = 0L,
    val agentReadId: Long = 0L,
)
