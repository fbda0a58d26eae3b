package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.ChartPointsHistoryResponseApi
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl
import unnamed.o71

class ChartPointsHistoryResponseImpl: WebSocketResponseImpl<ChartPointsHistoryResponseImpl.Message>(), ChartPointsHistoryResponseApi {
    /**
     * Only the first message is read. Null quotes are dropped, and a missing message or quote list
     * gives an empty list.
     */
    override val chartPoints: List<CommonChartEntryPoint>
        get() = firstMessage
            ?.quotes
            ?.mapNotNull { it?.toChartEntryPoint() }
            ?.let { o71.R(it) }
            .orEmpty()
    data class Message(
        @SerializedName("tf")
        private val timeFrame: Int,
        @SerializedName("quotes")
        val quotes: List<Quote?>?,
    )
    data class Quote(
        @SerializedName("t")
        private val time: Double,
        @SerializedName("q")
        private val quote: Double,
    ) {
        // t is truncated but not rescaled, so 12.9 becomes 12. The quote fills both ask and bid,
        // name is empty and volume is 0.
        fun toChartEntryPoint() = CommonChartEntryPoint(
            name = "",
            askPrice = quote.toFloat(),
            bidPrice =quote,
            volume = 0,
            time = time.toLong(),
        )
    }
}
