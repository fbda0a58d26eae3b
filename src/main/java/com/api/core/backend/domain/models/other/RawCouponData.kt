package com.api.core.backend.domain.models.other

import com.api.core.deeplinks.models.PromoCodeDeeplinkData

/**
 * A coupon as a push's additional data carries it: the same fields (id, code, "time" in seconds,
 * percent) as the promo code deep link's data, which reads them.
 */
internal typealias RawCouponData = PromoCodeDeeplinkData
