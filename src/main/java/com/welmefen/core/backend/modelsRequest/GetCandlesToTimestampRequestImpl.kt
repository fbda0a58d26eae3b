/*
 * Builds a websocket list request for the candles of one asset and timeframe up to a given time.
 * The init block wraps the constructor arguments in a single Message and passes a one-element list
 * to setMessage, so the payload is set when the object is constructed.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.domain.models.requestModels.GetCandlesToTimestampRequestApi
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketListRequestImpl

internal class GetCandlesToTimestampRequestImpl(
    timeFrame: Int,
    toMillis: Long,
    assetId: String
) : WebSocketListRequestImpl<GetCandlesToTimestampRequestImpl.Message>(),
    GetCandlesToTimestampRequestApi {

    companion object {

        /**
         * Sent as "count" in every Message this class builds.
         */
        private const val COUNT = 1
    }

    /**
     * The JSON keys come from SerializedName. The init block never passes "solid", so it always
     * stays true.
     */
    data class Message(
        @SerializedName(value = "pair")
        private val pair: String,
        @SerializedName(value = "size")
        private val timeFrame: Int,
        @SerializedName(value = "to")
        private val toMillis: Long?,
        @SerializedName(value = "solid")
        private val solid: Boolean = true,
        @SerializedName(value = "count")
        private val count: Int
    )

    init {
        /**
         * count is passed by name because the defaulted solid parameter sits between toMillis and
         * count.
         */
        this.setMessage(
            listOf(
                Message(
                    assetId,
                    timeFrame,
                    toMillis,
                    count = COUNT
                )
            )
        )
    }
}
