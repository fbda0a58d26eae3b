/*
 * Pairs "invalid_email" with CommonError.ValidationError, the same error IncorrectPassword
 * produces for its message.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class InvalidEmail : PlatformErrorApi {
    override val message = "invalid_email"
    override val error: CommonError get() = CommonError.ValidationError()
}
