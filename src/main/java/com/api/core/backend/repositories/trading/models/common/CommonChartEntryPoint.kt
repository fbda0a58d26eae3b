/*
 * One chart point: millisecond time, value at two precisions, source candle.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonChartEntryPoint(
    val activeId: String,
    val timeMillis: Long,
    val value: Float,
    val valueDouble: Double,
    val candleId: Long
)
