/*
 * Login reply whose getResult flattens the nested access token and duo_auth details into one
 * CommonLoginResponse. Every Message field defaults to null, so a reply can carry tokens, a
 * duo_auth challenge or both.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.repositories.user.models.responses.CommonLoginResponse
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal data class LoginResponseImpl(
    var data: Message
) : ResultData<CommonLoginResponse> {

    data class DuoAuthInfo(
        @SerializedName(value = "type")
        val type: String? = null,
        @SerializedName(value = "token")
        val token: String? = null,
        @SerializedName(value = "code_delay")
        val codeDelay: Int? = null
    )

    data class Message(
        @SerializedName(value = "access_token")
        val accessToken: BearerResponseImpl.AccessToken? = null,
        @SerializedName(value = "duo_auth")
        val duoAuth: DuoAuthInfo? = null,
        @SerializedName(value = "duo_auth_state")
        val duoAuthState: String? = null
    )

    override fun getResult(): CommonLoginResponse {
        /**
         * The last argument prefers refreshToken and falls back to the duo_auth token. For
         * example, a reply with only duo_auth {type, token "t", code_delay 30} yields "30", null,
         * type, "t".
         */
        return CommonLoginResponse(
            data.duoAuth?.codeDelay?.toString(),
            data.accessToken?.accessToken,
            data.duoAuth?.type,
            data.accessToken?.refreshToken ?: data.duoAuth?.token
        )
    }
}
