/*
 * Converts a candle-history response into CommonChartEntriesHistoryPoint values; only the first
 * message's candle list is read, and each Candle maps itself through toHistoryPoint.
 */
package com.welmefen.core.backend.modelsResponse

import com.api.core.backend.domain.models.responseModels.ChartEntryPointsHistoryResponseApi
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.google.gson.annotations.SerializedName
import com.welmefen.core.backend.abstractModels.WebSocketResponseImpl

class ChartEntryPointsHistoryResponseImpl:
    WebSocketResponseImpl<ChartEntryPointsHistoryResponseImpl.Message>(),
    ChartEntryPointsHistoryResponseApi {
    /**
     * Null candles are dropped, and a missing first message or candle list gives an empty list
     * rather than null, so callers always get a list.
     */
    override fun getResult(): List<CommonChartEntriesHistoryPoint> = firstMessage?.candles?.mapNotNull { it?.toHistoryPoint() }?.toList().orEmpty()
    data class Message(
        @SerializedName("tf")
        private val timeFrame: Int,
        @SerializedName("candles")
        val candles: List<Candle?>?,
    )
    /**
     * high and low become maxValue and minValue, and close is also widened to Double for
     * closeValueDouble.
     */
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
        // The close price fills both ask and bid, and t is copied unchanged into both candleId and
        // time.
        fun toHistoryPoint() = CommonChartEntriesHistoryPoint(
            candleId = time,
            time = time,
            closeValue = close,
            closeValueDouble = close.toDouble(),
            maxValue = high,
            minValue = low,
        )
    }
}
