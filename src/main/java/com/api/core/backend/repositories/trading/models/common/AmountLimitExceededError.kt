/*
 * Bet error response whose errorCode is fixed to CommonError.Codes.AmountLimitExceeded, while
 * callers supply message and status.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.resultModels.CommonError

internal class AmountLimitExceededError(message: String, status: String?) : BetErrorResponse(
    message,
    CommonError.Codes.AmountLimitExceeded.value,
    status
)
