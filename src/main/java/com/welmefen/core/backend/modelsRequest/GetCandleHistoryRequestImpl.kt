/*
 * Builds a WebSocket list request whose constructor places one Message in the list, taking assetId
 * as pair and toMillis as "to". The size and solid values keep their defaults of 1 and true, so
 * callers cannot change the time frame here.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.domain.models.requestModels.GetCandleHistoryRequestApi
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl
import unnamed.ImmutableListFactory

internal class GetCandleHistoryRequestImpl(
    assetId: String,
    toMillis: Long?
) : WebSocketListRequestImpl<GetCandleHistoryRequestImpl.Message>(), GetCandleHistoryRequestApi {

    data class Message(
        @SerializedName("pair") private val pair: String,
        @SerializedName("size") private val timeFrame: Int = 1,
        @SerializedName("to") private val toMillis: Long?,
        @SerializedName("solid") private val solid: Boolean = true
    )


    init {
        message = ImmutableListFactory.of(Message(pair = assetId, toMillis = toMillis))
    }

    companion object
}
