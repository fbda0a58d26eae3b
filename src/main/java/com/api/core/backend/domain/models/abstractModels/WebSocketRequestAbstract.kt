package com.api.core.backend.domain.models.abstractModels

/**
 * A request written to the trading WebSocket: its name is the request code, the action and token
 * travel beside it.
 */
abstract class WebSocketRequestAbstract {
    abstract var name: Any?

    /** Sent only when set; the answer carrying the same id is matched to the request. */
    var id: String? = null

    abstract fun setAction(action: String?)

    abstract fun setToken(token: String?)
}
