/*
 * Pairs the upper-case "RESTRICTED_COUNTRY" with CommonError.RestrictedCountry, building a new
 * error object on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class RestrictedCountry : PlatformErrorApi {
    override val message = "RESTRICTED_COUNTRY"
    override val error: CommonError get() = CommonError.RestrictedCountry()
}
