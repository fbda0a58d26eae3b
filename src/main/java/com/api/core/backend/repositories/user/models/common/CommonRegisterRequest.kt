/*
 * Holds six required strings, then optional captcha and currency, and three private optional
 * fields.
 */
package com.api.core.backend.repositories.user.models.common

/**
 * deviceId defaults to an empty string, not null like the other optional fields.
 */
data class CommonRegisterRequest(
        var login: String,
        var password: String,
        var lang: String,
        var clientType: String,
        var referId: String,
        var subId: String,
        var captcha: String? = null,
        var currency: String? = null,
        private val trackToken: String? = null,
        private val deviceId: String? = "",
        private val countryId: Int? = null
)
