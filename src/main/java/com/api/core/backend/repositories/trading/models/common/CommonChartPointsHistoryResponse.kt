/*
 * Turns a stored list of history candles into chart points, one per candle, in the same order.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.responseModels.ChartPointsHistoryResponseApi

class CommonChartPointsHistoryResponse : ChartPointsHistoryResponseApi {

    /**
     * Must be assigned before getResult runs, or lateinit access throws.
     */
    private lateinit var list: List<CommonChartEntriesHistoryPoint>

    override fun getResult(): List<CommonChartEntryPoint> = list.map {
        // activeId receives the candle id as text; maxValue and minValue are not carried over.
        CommonChartEntryPoint(
            activeId = it.candleId.toString(),
            timeMillis = it.time,
            value = it.closeValue,
            valueDouble = it.closeValueDouble,
            candleId = it.candleId
        )
    }
}
