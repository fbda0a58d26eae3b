/*
 * A trade error whose code is fixed to CommonError's insufficient-funds value, with the message
 * and optional details passed to BetErrorResponse.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.resultModels.CommonError

class InsufficientFundsResponse(message: String, details: String?):
    BetErrorResponse(
        message,
        CommonError.Codes.InsufficientFunds.value,
        details)
