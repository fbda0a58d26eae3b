/*
 * Holds a raw token string from an HTTP reply and exposes it as a CommonToken through
 * ResultData.getResult.
 */
package com.api.core.backend.repositories.user.models.responses

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.api.core.backend.repositories.user.models.common.CommonToken
import unnamed.ResultData

class CommonTokenResponse: HttpResponse<String>(), ResultData<CommonToken> {

    private var result: String? = null

    /**
     * A null result yields an empty token rather than a null one.
     */
    override fun getResult(): CommonToken {
        return CommonToken(
            token = result ?: ""
        )
    }
}
