/*
 * Pairs the HTTP reason phrase "Unprocessable Entity" with CommonError.EmailNotExists, building a
 * new error on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class EmailNotExists : PlatformErrorApi {
    override val message = "Unprocessable Entity"
    override val error: CommonError get() = CommonError.EmailNotExists()
}
