/*
 * Records a commission change: the instrument type and active id it applies to, and the integer
 * commission value.
 */
package com.api.core.backend.domain.models.responseModels

import com.api.core.backend.repositories.trading.models.common.CommonCommissionChangedRequest

data class CommonCommissionChanged(
    private var instrumentType: CommonCommissionChangedRequest.InstrumentType,
    private var activeId: Int,
    private var commission: Int
)
