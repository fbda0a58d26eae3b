/*
 * Uses the same balance, millisecond time window and instrument-type filter as the history
 * request, but has no limit or offset.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonTradingHistoryStatsRequest(
    val userBalanceId: Long,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val instrumentTypes: List<CommonCommissionChangedRequest.InstrumentType>
)
