/*
 * Maps a login reply that Gson parses into the shape data.access_token onto CommonLoginResponse.
 * The outer getResult only delegates to the nested AccessToken, so both levels yield the same
 * result.
 */
package com.welmefen.core.backend.modelsRequest

import com.api.core.backend.repositories.user.models.responses.CommonLoginResponse
import com.google.gson.annotations.SerializedName
import unnamed.ResultData

internal data class BearerResponseImpl(
    val data: Message,
) : ResultData<CommonLoginResponse> {

    data class Message(
        @SerializedName("access_token") val accessToken: AccessToken
    )

    data class AccessToken(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("expires_in") val expiresIn: Long,
        @SerializedName("token_type") val tokenType: String
    ) : ResultData<CommonLoginResponse> {
        /**
         * ssid carries the access token and token carries the refresh token. expiresIn and
         * tokenType are not passed on, and code and method stay null.
         */
        override fun getResult(): CommonLoginResponse =
            CommonLoginResponse(
                code = null,
                ssid = accessToken,
                method = null,
                token = refreshToken
            )
    }

    override fun getResult(): CommonLoginResponse =
        data.accessToken.getResult()
}
