/*
 * Login request body that holds a sign-in token with its user id, plus a captcha token whose type
 * defaults to "recaptcha". Properties without SerializedName fall back to their own names as JSON
 * keys.
 */
package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

internal class LoginOAuthRequestImpl(
    private val data: Data,
    private val captcha: Captcha
) {

    companion object {}

    data class CaptchaData(
        @SerializedName(value = "token")
        private val token: String
    )

    data class Captcha(
        private val data: CaptchaData,
        @SerializedName(value = "type")
        private val type: String = "recaptcha"
    )

    /**
     * sn defaults to "gp". The caller must supply token and userId, and userId is sent as
     * "sn_uid".
     */
    data class Data(
        @SerializedName(value = "token")
        private val token: String,
        @SerializedName(value = "sn")
        private val sn: String = "gp",
        @SerializedName(value = "sn_uid")
        private val userId: String
    )

    private val list = listOf("data")
}
