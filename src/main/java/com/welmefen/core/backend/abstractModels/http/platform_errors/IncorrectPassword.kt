/*
 * Pairs "incorrect_password" with CommonError.ValidationError, the same error InvalidEmail
 * produces for "invalid_email".
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class IncorrectPassword : PlatformErrorApi {
    override val message: String = "incorrect_password"
    override val error: CommonError get() = CommonError.ValidationError()
}
