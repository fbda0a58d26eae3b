/*
 * Carries required idToken, userId, email, subId and currency strings plus optional countryCode,
 * captcha and deviceId, with a text form and hash that share one field order.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonRegisterOAuthRequest(
        val countryCode: Int?,
        val idToken: String,
        val userId: String,
        val email: String,
        val subId: String,
        val currency: String,
        val captcha: String?,
        val deviceId: String?
) {
    // String form and hash list countryCode after captcha, unlike the constructor order
    override fun toString(): String =
            "CommonRegisterOAuthRequest(idToken=$idToken, userId=$userId, email=$email, subId=$subId, " +
                    "currency=$currency, captcha=$captcha, countryCode=$countryCode, deviceId=$deviceId)"

    /**
     * Equality is still the generated comparison over all eight constructor fields, which this
     * hash also covers, so equal requests hash alike.
     */
    override fun hashCode(): Int {
        var result = idToken.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + subId.hashCode()
        result = 31 * result + currency.hashCode()
        // Null optional fields add 0 rather than failing, unlike the required strings above.
        result = 31 * result + (captcha?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        return result
    }
}
