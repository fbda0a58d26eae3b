/*
 * Bet error with the fixed message "Can't get response" and the TimeoutException code, so callers
 * supply only the status.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.resultModels.CommonError

internal class CommonCantGetResponseError(status: String) : BetErrorResponse(
    "Can't get response",
    CommonError.Codes.TimeoutException.value,
    status
)
