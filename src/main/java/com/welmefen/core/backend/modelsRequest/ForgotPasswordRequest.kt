/*
 * Types a WebSocket request to Message, which has one private, nullable, mutable email, and this
 * class assigns no message.
 */
package com.welmefen.core.backend.modelsRequest

import com.welmefen.core.backend.abstractModels.WebSocketRequestImpl

class ForgotPasswordRequest : WebSocketRequestImpl<ForgotPasswordRequest.Message>() {

    data class Message(
        private var email: String? = ""
    )

    companion object
}
