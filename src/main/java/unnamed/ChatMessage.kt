/*
 * Holds one chat message and converts it to and from the socket's message form; the id is split
 * into two numeric parts once, at construction.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

data class ChatMessage(
    val id: String,
    val type: String,
    val from: String,
    val data: String,
    val status: MessageStatus
) {
    val firstPart: Long
    val secondPart: Long

    init {
        val idParts = id.parseIdParts()
        firstPart = idParts.first
        secondPart = idParts.second
    }

    /** The message as the socket carries it. */
    fun toSocketMessage() = SocketMessage(type, data, id, from)

    override fun toString(): String {
        return "HistoryMessage{$firstPart-\"$data\"}"
    }

    companion object {
        /**
         * A null id, sender or text becomes an empty string, and every message built here is
         * marked Received.
         */
        fun fromSocketMessage(message: SocketMessage) = ChatMessage(
            message.id ?: "",
            message.type,
            message.from ?: "",
            message.text ?: "",
            MessageStatus.Received
        )
    }
}
