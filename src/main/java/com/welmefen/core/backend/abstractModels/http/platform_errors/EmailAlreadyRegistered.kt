/*
 * Pairs "ERROR_EMAIL_ALREADY_EXISTS" with CommonError.EmailAlreadyRegistered, the same error
 * EmailExists produces for "email_exists".
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class EmailAlreadyRegistered : PlatformErrorApi {
    override val message = "ERROR_EMAIL_ALREADY_EXISTS"
    override val error: CommonError get() = CommonError.EmailAlreadyRegistered()
}
