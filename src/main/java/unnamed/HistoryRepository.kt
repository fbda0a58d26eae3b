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
}

/** The history held: its messages, oldest first, and the id of the newest on the server. */
data class HistoryState(
    val messages: List<ChatMessage> = emptyList(),
    val lastMessageId: Long = 0L,
)
