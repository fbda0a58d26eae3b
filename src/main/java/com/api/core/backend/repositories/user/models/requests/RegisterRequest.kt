/*
 * Collects registration fields, each with a default, so callers name only what they set; three
 * fields get snake_case JSON keys.
 */
package com.api.core.backend.repositories.user.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Defaults differ: isMobile starts at 1 and countryId at null, while the other optional strings
 * start empty; deviceId is written as touch_id.
 */
data class RegisterRequest(
    private val email: String = "",
    private val password: String = "",
    private val language: String = "",
    private val clientType: String? = "",
    private val subId: String? = "",
    @SerializedName("is_mobile")
    private val isMobile: Int? = 1,
    private val currencyCode: String = "",
    private val affId: String? = "",
    private val captcha: String? = "",
    private val afftrack: String? = "",
    private val trackToken: String? = "",
    @SerializedName("touch_id")
    private val deviceId: String? = "",
    @SerializedName("country_id")
    private val countryId: Int? = null
) {
    companion object
}
