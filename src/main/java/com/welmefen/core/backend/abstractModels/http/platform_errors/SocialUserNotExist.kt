/*
 * Pairs "user_not_exist" with CommonError.SocialUserNotExist, building a new error object on every
 * read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class SocialUserNotExist : PlatformErrorApi {
    override val message = "user_not_exist"
    override val error: CommonError get() = CommonError.SocialUserNotExist()
}
