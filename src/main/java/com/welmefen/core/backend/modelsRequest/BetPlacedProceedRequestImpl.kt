/*
 * Builds a WebSocket request whose message is a list made from the fixed integer 22.
 */
package com.welmefen.core.backend.modelsRequest

import com.welmefen.core.backend.abstractModels.WebSocketRequestImpl
import unnamed.ImmutableListFactory

internal class BetPlacedProceedRequestImpl : WebSocketRequestImpl<List<Int>>() {
    init {
        message = ImmutableListFactory.of(22)
    }
}
