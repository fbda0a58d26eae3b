/*
 * Turns a forgot-password reply into a CommonForgotPasswordResponse through ResultData.getResult,
 * passing the token along as the result.
 */
package com.api.core.backend.repositories.user.models.responses

import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import unnamed.ResultData

class CommonForgotResponse(): ResultData<CommonForgotPasswordResponse> {

    private val code: String? = ""
    private val token: String? = ""
    private val method: String? = ""

    /**
     * Only token is read here, and a null token is replaced with an empty string.
     */
    override fun getResult(): CommonForgotPasswordResponse {
        return CommonForgotPasswordResponse(
            result = token ?: ""
        )
    }
}
