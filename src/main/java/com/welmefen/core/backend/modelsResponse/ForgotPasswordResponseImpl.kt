/*
 * Types the forgot-password reply with a message whose result defaults to Ok when built without an
 * argument.
 */
package com.welmefen.core.backend.modelsResponse

import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

internal class ForgotPasswordResponseImpl : WebSocketResponseImpl<ForgotPasswordResponseImpl.Message>() {

    data class Message(
        var result: String? = "Ok"
    )
}
