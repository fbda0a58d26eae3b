package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.ChartEntryPointsHistoryResponseApi
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl
import unnamed.o71

class ChartEntryPointsHistoryResponseImpl:
    WebSocketResponseImpl<ChartEntryPointsHistoryResponseImpl.Message>(),
    ChartEntryPointsHistoryResponseApi {
    /**
     * Only the first message is read. Null candles are dropped, and a missing message or candle
     * list yields an empty list.
     */
    override val historyPoints: List<CommonChartEntriesHistoryPoint>
        get() = firstMessage?.candles?.mapNotNull { it?.toHistoryPoint() }?.let { o71.R(it) }.orEmpty()
    data class Message(
        @SerializedName("tf")
        private val timeFrame: Int,
        @SerializedName("candles")
        val candles: List<Candle?>?,
    )
    data class Candle(
        @SerializedName("t")
        private val time: Long,
        @SerializedName("close")
        private val close: Float,
        @SerializedName("high")
        private val high: Float,
        @SerializedName("low")
        private val low: Float,
    ) {
        // The close price fills both ask and bid, and t is copied unchanged into both id and
        // change.
        fun toHistoryPoint() = CommonChartEntriesHistoryPoint(
            id = time,
            change = time,
            askPrice = close,
            bidPrice = close,
            hight = high,
            low = low,
        )
    }
}
