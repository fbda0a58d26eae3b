/*
 * Pairs the server message "authorization_not_allowed_in_your_country" with
 * CommonError.RestrictedCountry, building a new error object on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class AuthNotAllowedInYourCountry : PlatformErrorApi {
    override val message = "authorization_not_allowed_in_your_country"
    override val error: CommonError get() = CommonError.RestrictedCountry()
}
