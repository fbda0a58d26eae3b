/*
 * Base request that sends name under key "e" and a fixed version under "t", while keeping action
 * and token out of serialization.
 */
package com.welmefen.core.backend.abstractModels

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import unnamed.JsonKey

abstract class WebSocketRequestAbstractImpl : WebSocketRequestAbstract() {

    /**
     * Transient, so action and token are held locally but never written into the payload.
     */
    @Transient
    private var action: String? = null

    @Transient
    private var token: String? = null

    /**
     * Serialized under "t" and always 2.
     */
    @JsonKey("t")
    private val vector: Int? = 2

    @JsonKey("e")
    final override var name: Any? = null

    final override fun setAction(action: String?) {
        this.action = action
    }

    final override fun setToken(token: String?) {
        this.token = token
    }
}
