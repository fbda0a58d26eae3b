/*
 * Bundles a token, user ID and captcha, all required non-null strings.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonLoginOAuthRequest(
        val token: String,
        val userId: String,
        val captcha: String
)
