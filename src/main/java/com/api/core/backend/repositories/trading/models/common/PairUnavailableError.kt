/*
 * A trade error whose code is always CommonError's pair-unavailable value; the message and
 * nullable details pass through unchanged.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.resultModels.CommonError

class PairUnavailableError(
    message: String,
    details: String?
) : BetErrorResponse(
    message,
    CommonError.Codes.PairUnavailable.value,
    details
)
