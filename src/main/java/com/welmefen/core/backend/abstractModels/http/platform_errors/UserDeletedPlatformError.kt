/*
 * Pairs "user_deleted" with CommonError.UserDeleted, building a new error object on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class UserDeletedPlatformError : PlatformErrorApi {
    override val message = "user_deleted"
    override val error: CommonError get() = CommonError.UserDeleted()
}
