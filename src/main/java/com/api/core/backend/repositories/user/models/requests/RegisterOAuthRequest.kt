/*
 * Mixes required public strings with a private nullable country code, captcha and device ID, which
 * callers may set to null.
 */
package com.api.core.backend.repositories.user.models.requests

class RegisterOAuthRequest(
    private val countryCode: Int?,
    val idToken: String,
    val userId: String,
    val email: String,
    val subId: String,
    val currency: String,
    private val captcha: String?,
    private val deviceId: String?,
) {
    companion object
}
