/*
 * Converts a quote-history response into CommonChartEntryPoint values, reading only the first
 * message's quotes and mapping each Quote through toChartEntryPoint.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.ChartPointsHistoryResponseApi
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class ChartPointsHistoryResponseImpl: WebSocketResponseImpl<ChartPointsHistoryResponseImpl.Message>(), ChartPointsHistoryResponseApi {
    /**
     * Null quotes are skipped, and a missing message or quote list yields an empty list, so three
     * quotes with one null give two points.
     */
    override fun getResult(): List<CommonChartEntryPoint> = firstMessage
            ?.quotes
            ?.mapNotNull { it?.toChartEntryPoint() }
            ?.toList()
            .orEmpty()
    data class Message(
        @SerializedName("tf")
        private val timeFrame: Int,
        @SerializedName("quotes")
        val quotes: List<Quote?>?,
    )
    /**
     * Both fields are Doubles; the quote keeps full precision in valueDouble while value is
     * narrowed to Float.
     */
    data class Quote(
        @SerializedName("t")
        private val time: Double,
        @SerializedName("q")
        private val quote: Double,
    ) {
        // t is truncated but not rescaled, so 12.9 becomes 12. The quote fills both ask and bid,
        // activeId is empty and candleId is 0.
        fun toChartEntryPoint() = CommonChartEntryPoint(
            activeId = "",
            value = quote.toFloat(),
            valueDouble = quote,
            candleId = 0,
            timeMillis = time.toLong(),
        )
    }
}
