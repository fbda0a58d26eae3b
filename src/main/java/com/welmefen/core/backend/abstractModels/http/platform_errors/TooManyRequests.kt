/*
 * Pairs the HTTP reason phrase "Too Many Requests" with CommonError.TooManyRequests, building a
 * new error on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class TooManyRequests : PlatformErrorApi {
    override val message = "Too Many Requests"
    override val error: CommonError get() = CommonError.TooManyRequests()
}
