/*
 * Pairs the server message "account_blocked" with CommonError.AccountBlocked, building a new error
 * object on every read.
 */
package com.welmefen.core.backend.abstractModels.http.platform_errors

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.PlatformErrorApi

class AccountBlockedPlatformError : PlatformErrorApi {
    override val message = "account_blocked"
    override val error: CommonError get() = CommonError.AccountBlocked()
}
