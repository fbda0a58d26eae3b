package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.resultModels.CommonError

/**
 * The error is returned when a trade was declined due to low liquidity.
 */
class LowLiquidityError(
    message: String,
    details: String?
) : BetErrorResponse(
    message,
    CommonError.Codes.LowLiquidity.value,
    details
) {
    companion object {
        /**
         * A string tag, kept separate from the numeric CommonError code passed to the base class.
         */
        const val LOW_LIQUIDITY_TAG = "LOW_LIQUIDITY_ERROR"
    }
}
