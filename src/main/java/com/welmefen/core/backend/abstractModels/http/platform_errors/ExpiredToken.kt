/*
 * Pairs "token_expired" with CommonError.NotAuthenticated, the same error InvalidToken produces
 * for "invalid_token".
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class ExpiredToken: PlatformErrorApi {
    override val message = "token_expired"
    override val error: CommonError get() = CommonError.NotAuthenticated()
}
