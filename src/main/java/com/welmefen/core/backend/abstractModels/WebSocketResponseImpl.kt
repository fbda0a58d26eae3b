package com.welmefen.core.backend.abstractModels

import unnamed.JsonKey

abstract class WebSocketResponseImpl<T> : WebSocketResponseAbstractImpl() {

    @JsonKey("d")
    private var message: MutableList<out T?>? = arrayListOf()

    /**
     * Null when message is null. It is also null on the default empty list.
     */
    val firstMessage: T? get() = message?.firstOrNull()

    fun getMessages(): List<T?>? = message

    fun setMessage(message: MutableList<out T?>?) {
        this.message = message
    }
}
