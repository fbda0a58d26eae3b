/*
 * Request holding a balance id plus limit and offset, all defaulting to zero, along with required
 * instrument types.
 */
package com.api.core.backend.repositories.trading.models.common

internal data class CommonActiveTradesRequest(
        private var userBalanceId: Long = 0L,
        private var limit: Int = 0,
        private var offset: Int = 0,
        private var instrumentTypes: List<CommonCommissionChangedRequest.InstrumentType>,
)
