/*
 * Carries limit and offset paging, a millisecond time window and instrument types for fetching one
 * balance's trading history.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonTradingHistoryRequest(
    val userBalanceId: Long,
    val limit: Int,
    val offset: Int,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val instrumentTypes: List<CommonCommissionChangedRequest.InstrumentType>
)
