package com.fensanix.sdk.model.pojo.socket

/**
 * One message of the chat socket: its type (such as "text/plain" or "atom/me.url.path"), its text
 * or data, the id it carries and who sent it. Any of the last three may be absent.
 */
data class SocketMessage(
    val type: String,
    val text: String? = null,
    val id: String? = null,
    val from: String? = null,
)
