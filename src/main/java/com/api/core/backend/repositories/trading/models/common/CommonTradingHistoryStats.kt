package com.api.core.backend.repositories.trading.models.common

/**
 * A wrapper of statistic data for trading history
 * @param positions number of trading history positions
 */
data class CommonTradingHistoryStats(
    val positions: Int
)
