/*
 * Asks for candles of one asset and size, starting at a timestamp.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.requestModels.GetCandlesFromTimestampRequestApi

/**
 * count defaults to 1 when omitted.
 */
data class CommonGetCandlesFromTimestampRequest(
    val assetId: String,
    val size: Int,
    val from: Long,
    private val count: Int = 1
): GetCandlesFromTimestampRequestApi
