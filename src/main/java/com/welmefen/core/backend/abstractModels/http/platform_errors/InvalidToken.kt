/*
 * Pairs "invalid_token" with CommonError.NotAuthenticated, the same error ExpiredToken produces
 * for "token_expired".
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class InvalidToken: PlatformErrorApi {
    override val message = "invalid_token"
    override val error: CommonError get() = CommonError.NotAuthenticated()
}
