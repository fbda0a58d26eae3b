/*
 * Asks for one asset's candle history between optional candle ids, for a timeframe size.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.requestModels.GetCandleHistoryRequestApi

/**
 * Either id bound may be null.
 */
data class CommonGetCandlesHistoryRequest(
    val assetId: String,
    val toId: Long?,
    private val fromId: Long?,
    private val timeFrameSize: Int,
    private val candleIdTimeMillis: Long? = null,
) : GetCandleHistoryRequestApi
