/*
 * Sends the email under the JSON key identifier, with an optional captcha token that defaults to
 * null.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

class ForgotPasswordRequest(
    @SerializedName("identifier")
    private val email: String = "",
    private val captchaToken: String? = null
) {
    companion object
}
