/*
 * Holds one candle from chart history, keeping the close price at two precisions.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonChartEntriesHistoryPoint(
    val candleId: Long,
    val time: Long,
    val closeValue: Float,
    val closeValueDouble: Double,
    private val maxValue: Float,
    private val minValue: Float
)
