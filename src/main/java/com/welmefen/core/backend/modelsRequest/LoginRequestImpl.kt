/*
 * Email-and-password login body with a captcha token. Its Captcha wrapper matches the one in the
 * OAuth login request, and dont_remember defaults to false.
 */
package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

internal class LoginRequestImpl(
    private val data: Data,
    private val captcha: Captcha
) {

    companion object {}

    data class CaptchaData(
        @SerializedName(value = "token")
        private val token: String
    )

    /**
     * Captcha.data has no SerializedName, so its key is the field name "data".
     */
    data class Captcha(
        private val data: CaptchaData,
        @SerializedName(value = "type")
        private val type: String = "recaptcha"
    )

    data class Data(
        @SerializedName(value = "email")
        private val email: String,
        @SerializedName(value = "password")
        private val password: String,
        @SerializedName(value = "dont_remember")
        private val doNotRemember: Boolean = false
    )

    private val list = listOf("data")
}
