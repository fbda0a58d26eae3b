/*
 * Shapes a password-reset body for Gson as data.email plus captcha. The captcha holds data.token
 * and a type that defaults to "recaptcha". The data and captcha fields have no SerializedName, so
 * Gson writes them under their property names.
 */
package com.welmefen.core.backend.modelsRequest

import com.google.gson.annotations.SerializedName

internal class ForgetPassRequestImpl(
    private val data: Data,
    private val captcha: Captcha
) {

    companion object {}

    data class Data(
        @SerializedName("email") private val email: String,
    )

    data class Captcha(
        private val data: CaptchaData,
        @SerializedName("type") private val type: String = "recaptcha",
    )

    data class CaptchaData(
        @SerializedName("token") private val token: String,
    )
}
