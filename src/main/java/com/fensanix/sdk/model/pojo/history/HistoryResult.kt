package com.fensanix.sdk.model.pojo.history

import com.fensanix.sdk.model.pojo.socket.SocketMessage

/** The chat's messages as the chat server's REST API lists them, oldest first. */
data class HistoryResult(val messages: List<SocketMessage> = emptyList())
