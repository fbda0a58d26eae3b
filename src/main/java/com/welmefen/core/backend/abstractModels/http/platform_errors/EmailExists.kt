/*
 * Pairs "email_exists" with CommonError.EmailAlreadyRegistered, the same error that
 * EmailAlreadyRegistered produces for its message.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class EmailExists : PlatformErrorApi {
    override val message = "email_exists"
    override val error: CommonError get() = CommonError.EmailAlreadyRegistered()
}
