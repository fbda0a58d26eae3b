/*
 * Builds a UniqueWebSocketRequestImpl whose message is a list made from the fixed integer 74.
 */
package com.welmefen.core.backend.modelsRequest

import com.welmefen.core.backend.abstractModels.UniqueWebSocketRequestImpl
import unnamed.ImmutableListFactory

internal class AllAssetsRequestImpl : UniqueWebSocketRequestImpl<List<Int>>() {
    init {
        message = ImmutableListFactory.of(74)
    }

    companion object
}
