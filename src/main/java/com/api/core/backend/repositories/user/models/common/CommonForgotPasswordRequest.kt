/*
 * Request pairing an email with a captcha token; both must match for equality, and both feed the
 * hash in that order.
 */
package com.api.core.backend.repositories.user.models.common

class CommonForgotPasswordRequest(
    val email: String,
    val captchaToken: String
) {
    override fun toString() = "CommonForgotPasswordRequest(email=$email, captchaToken=$captchaToken)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonForgotPasswordRequest) return false

        if (email != other.email) return false
        if (captchaToken != other.captchaToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + captchaToken.hashCode()
        return result
    }
}
