/*
 * Asks for candles of one asset and size, ending at a timestamp.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.requestModels.GetCandlesToTimestampRequestApi

/**
 * from and offset must be given; count defaults to 1.
 */
data class CommonGetCandlesToTimestampRequest(
    val assetId: String,
    val size: Int,
    val to: Long,
    private val count: Int = 1,
    private val from: Long,
    private val offset: Int
): GetCandlesToTimestampRequestApi
