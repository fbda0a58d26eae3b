/*
 * Request for a bet, identified by a single asset id.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.requestModels.GetBetRequestApi

data class CommonGetBetRequest(
    val assetId: String
) : GetBetRequestApi
