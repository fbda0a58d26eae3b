/*
 * Holds trading history positions together with an Int limit; each position is the nested record
 * below.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonTradingHistory(
    val positions: List<CommonTradingHistoryPosition>,
    val limit: Int
) {
    /**
     * Times are in milliseconds; id, betId, both times and the bet start and end values are
     * non-null, and the other fields may be null.
     */
    data class CommonTradingHistoryPosition(
        val id: String,
        val openTimeMillis: Long,
        val closeTimeMillis: Long,
        val amount: Double?,
        val currencyCode: String?,
        val direction: String?,
        val profitAmount: Double?,
        val assetId: Int?,
        val betId: Long,
        val betValueStart: Double,
        val betValueEnd: Double,
        val profitPercent: Int?
    )
}
