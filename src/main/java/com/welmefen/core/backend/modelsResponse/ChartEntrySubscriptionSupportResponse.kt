/*
 * Holds the Gson-read reply to a chart subscription: a subscription uid, the asset name from key
 * p, and candles carrying only their time t.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class ChartEntrySubscriptionSupportResponse:
    WebSocketResponseImpl<ChartEntrySubscriptionSupportResponse.Message>() {
    data class Message(
        @SerializedName("sub_uid")
        private val subscriptionUid: String?,
        @SerializedName("p")
        private val assetName: String?,
        private val candles: List<Candle>?,
    )
    data class Candle(
        @SerializedName("t")
        private val time: Long,
    )
}
