/*
 * Base web socket response that reads name from key "e" and exposes it as an integer code.
 */
package com.welmefen.core.backend.abstractModels

import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import unnamed.JsonKey

abstract class WebSocketResponseAbstractImpl : WebSocketResponseAbstract() {

    @JsonKey("e")
    private var name: Any? = null

    private var err: List<ErrorResponseImpl.ErrorModel>? = null

    final override val code: Any? get() = "$name"
        .toDouble().toInt()

    /**
     * Always null for responses.
     */
    final override val action: String? = null

    val errors: List<ErrorResponseImpl.ErrorModel>? get() = err
}
