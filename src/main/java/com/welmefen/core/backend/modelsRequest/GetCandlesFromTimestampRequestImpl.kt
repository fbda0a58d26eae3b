/*
 * Builds a WebSocket list request holding one Message for the given asset, time frame and
 * timestamp, with solid left at true. Unlike GetCandleHistoryRequestImpl, the caller supplies the
 * size value.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.domain.models.requestModels.GetCandlesFromTimestampRequestApi
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl
import unnamed.ImmutableListFactory

internal class GetCandlesFromTimestampRequestImpl(
    assetId: String,
    timeFrame: Int,
    fromMillis: Long
) : WebSocketListRequestImpl<GetCandlesFromTimestampRequestImpl.Message>(), GetCandlesFromTimestampRequestApi {

    data class Message(
        @SerializedName("pair") private val pair: String,
        @SerializedName("size") private val timeFrame: Int,
        @SerializedName("to") private val fromMillis: Long?,
        @SerializedName("solid") private val solid: Boolean = true
    )


    init {
        /**
         * The arguments are positional, so their order must match pair, timeFrame and fromMillis
         * in Message.
         */
        message = ImmutableListFactory.of(Message(assetId, timeFrame, fromMillis))
    }
    companion object
}
