/*
 * Pairs "registration_not_allowed_in_your_country" with CommonError.RestrictedCountry, also used
 * by AuthNotAllowedInYourCountry and RestrictedCountry.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class RegistrationNotAllowedInYourCountry : PlatformErrorApi {
    override val message = "registration_not_allowed_in_your_country"
    override val error: CommonError get() = CommonError.RestrictedCountry()
}
