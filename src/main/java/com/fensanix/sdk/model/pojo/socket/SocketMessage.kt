package com.fensanix.sdk.model.pojo.socket

import com.squareup.moshi.Json

/**
 * One message of the chat socket: its type (such as "text/plain" or "atom/me.url.path"), its text
 * or data (JSON "data"), the id it carries, who sent it, and the context: the client's own id of a message it
 * sent, which the server echoes back with the id it gave it. Any but the type may be absent.
 */
data class SocketMessage(
    val type: String,
    @Json(name = "data") val text: String? = null,
    val id: String? = null,
    val from: String? = null,
    val context: String? = null,
) {
    companion object {
        /** The read receipt of [message]: the user has read it. */
        fun ack(message: SocketMessage) = SocketMessage("atom/message.ack", message.id, message.id)

        /** Asks the server for the chat's history. */
        fun historyRequest() = SocketMessage("atom/me.history")
    }
}
