/*
 * Builds a public WebSocket request whose message is a list made from the fixed integer 26.
 */
package com.welmefen.core.backend.modelsRequest

import com.welmefen.core.backend.abstractModels.WebSocketRequestImpl
import unnamed.ImmutableListFactory

class BetEndingSubscribeRequestImpl : WebSocketRequestImpl<List<Int>>() {
    init {
        message = ImmutableListFactory.of(26)
    }
}
