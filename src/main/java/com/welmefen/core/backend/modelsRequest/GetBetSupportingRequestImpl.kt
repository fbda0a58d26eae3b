/*
 * Builds a WebSocket list request whose message is a list with one Message carrying only the given
 * pair. It implements GetBetRequestApi, as GetBetRequestImpl does, but sends no category.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.domain.models.requestModels.GetBetRequestApi
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl
import unnamed.ImmutableListFactory

internal class GetBetSupportingRequestImpl(pair: String) : WebSocketListRequestImpl<GetBetSupportingRequestImpl.Message>(),
    GetBetRequestApi {

    data class Message(
        private val pair: String,
    )

    init {
        message = ImmutableListFactory.of(Message(pair))
    }

    companion object
}
