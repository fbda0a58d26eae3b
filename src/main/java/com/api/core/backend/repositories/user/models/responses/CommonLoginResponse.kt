/*
 * Carries the fields of a login reply and reduces them to a single CommonToken through
 * ResultData.getResult.
 */
package com.api.core.backend.repositories.user.models.responses

import com.api.core.backend.repositories.user.models.common.CommonToken
import unnamed.ResultData

data class CommonLoginResponse(
    val code: String?,
    val ssid: String?,
    val method: String?,
    val token: String?
): ResultData<CommonToken> {

    /**
     * Prefers ssid and falls back to token when ssid is missing.
     */
    override fun getResult(): CommonToken {
        // If ssid and token are both null, the token becomes an empty string. For example, ssid
        // null and token "abc" give "abc".
        return CommonToken(token = ssid ?: token ?: "")
    }

    companion object {
        private val emptyResponse = CommonLoginResponse(null, null, null, null)
    }
}
