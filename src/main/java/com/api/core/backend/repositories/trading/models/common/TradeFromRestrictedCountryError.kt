package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.resultModels.CommonError

/**
 * The error is returned when a trade was declined, because investor trades from restricted country
 */
class TradeFromRestrictedCountryError(message: String, details: String?) :
    BetErrorResponse(
        message,
        CommonError.Codes.RestrictedCountry.value,
        details
    )
