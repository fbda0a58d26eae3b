/*
 * Adds a generic payload under key "d". setMessage stores any list through an unchecked cast to T.
 */
package com.welmefen.core.backend.abstractModels

import unnamed.JsonKey

abstract class WebSocketRequestImpl<T> : WebSocketRequestAbstractImpl() {

    @JsonKey("d")
    protected var message: T? = null

    fun setMessage(list: List<*>?) {
        message = list as T?
    }
}
