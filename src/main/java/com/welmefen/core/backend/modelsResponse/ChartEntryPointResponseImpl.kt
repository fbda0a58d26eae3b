/*
 * Turns a live quote into a CommonChartEntryPoint; only the first message of the response is read.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.ChartEntryPointResponseApi
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class ChartEntryPointResponseImpl:
    WebSocketResponseImpl<ChartEntryPointResponseImpl.Message>(),
    ChartEntryPointResponseApi {
    /**
     * Returns null when there is no first message.
     */
    override fun getEntryPoint(): CommonChartEntryPoint? = firstMessage?.toCommonChartEntryPoint()


    data class Message(
        @SerializedName("p")
        private val pair: String,
        @SerializedName("t")
        private val timeSeconds: Double,
        @SerializedName("q")
        private val value: Float,
    ) {
        // t is in seconds: 12.345 gives timeMillis 12345 and candleId 12, the whole seconds
        // truncated toward zero. The Float q is widened to fill valueDouble.
        fun toCommonChartEntryPoint() = CommonChartEntryPoint(
            activeId = pair,
            timeMillis = (timeSeconds * 1000).toLong(),
            value = value,
            valueDouble = value.toDouble(),
            candleId = timeSeconds.toLong()
        )
    }

}
