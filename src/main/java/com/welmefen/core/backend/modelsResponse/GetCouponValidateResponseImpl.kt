/*
 * Reports coupon validity: Unit only when status is exactly valid, otherwise null, including when
 * status is null.
 */
package com.welmefen.core.backend.modelsResponse

import unnamed.ResultData

internal class GetCouponValidateResponseImpl(
    private var data: InnerData
) : ResultData<Unit> {

    override fun toCommonModel(): Any? {
        return if (data.status == "valid") Unit
        else null
    }

    class InnerData(
        var status: String?
    )
}
