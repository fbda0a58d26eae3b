/*
 * Pairs "wrong_captcha" with CommonError.WrongCaptcha, building a new error object on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class WrongCaptcha : PlatformErrorApi {
    override val message = "wrong_captcha"
    override val error: CommonError get() = CommonError.WrongCaptcha()
}
