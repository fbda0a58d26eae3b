package com.api.core.backend.repositories.user.models.responses

import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import unnamed.ResultData

class CommonForgotResponse(): ResultData<CommonForgotPasswordResponse> {

    private val code: String? = ""
    private val token: String? = ""
    private val method: String? = ""

    /**
     * Only the token reaches the result, and a null token becomes an empty string.
     */
    override fun toResult(): CommonForgotPasswordResponse {
        return CommonForgotPasswordResponse(
            token = token ?: ""
        )
    }
}
