package com.fensanix.sdk.model.pojo.message

import com.fensanix.sdk.model.pojo.socket.SocketMessage
import unnamed.ChatMessage
import unnamed.MessageStatus
import java.util.UUID

/**
 * A message the user writes. Its context is a random id the server echoes back, by which the
 * message is matched once delivered; timestamp is in seconds; data is the text or the file's url.
 */
data class ClientMessage(
    val context: String,
    val timestamp: Long,
    val type: String,
    val data: String,
    val status: MessageStatus,
) {
    /** The message as history holds it once the server gave it [id]; [from] is the user's id. */
    fun toHistoryMessage(id: String, from: String) = ChatMessage(id, type, from, data, MessageStatus.Sent)

    /** The same message, marked as failed to send. */
    fun toError() = copy(status = MessageStatus.Error)

    /** The same message, marked as taken by the server. */
    fun toSent() = copy(status = MessageStatus.Sent)

    /** The message as the socket sends it: its type, data and context. */
    fun toSocketMessage() = SocketMessage(type, data, context = context)

    companion object {
        /** A plain text message. */
        fun createText(text: String) = createFile("text/plain", text)

        /** A message of the uploaded file's [type] carrying its [url]. */
        fun createFile(type: String, url: String) = ClientMessage(
            UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, type, url, MessageStatus.Sending
        )
    }
}
