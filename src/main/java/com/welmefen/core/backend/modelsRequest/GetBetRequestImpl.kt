/*
 * Builds a WebSocket list request for one pair, and the constructor stores a list holding a single
 * Message as its message. Gson writes the category under the key "cat", where it defaults to
 * "digital", next to the given pair.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.domain.models.requestModels.GetBetRequestApi
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl
import unnamed.ImmutableListFactory

internal class GetBetRequestImpl(pair: String) : WebSocketListRequestImpl<GetBetRequestImpl.Message>(), GetBetRequestApi {

    init {
        message = ImmutableListFactory.of(Message(pair = pair))
    }

    data class Message(
        @SerializedName("cat") private val category: String = "digital",
        private val pair: String
    )


    companion object

}
