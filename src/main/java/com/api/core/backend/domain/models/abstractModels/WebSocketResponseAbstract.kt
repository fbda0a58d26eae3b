package com.api.core.backend.domain.models.abstractModels

/**
 * A frame read from the trading WebSocket. Replies carry their request code, error frames their
 * error code; each subclass fills the one it reads.
 */
abstract class WebSocketResponseAbstract {
    open val code: Any? get() = null

    open val action: String? get() = null

    open val errorCode: Any? get() = null

    /** The id of the request this answers, where the answer carries one. */
    open val id: Any? get() = null
}
