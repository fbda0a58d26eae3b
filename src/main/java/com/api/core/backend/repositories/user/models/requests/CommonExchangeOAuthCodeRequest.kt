/*
 * Wraps a single non-null server auth code for a request body.
 */
package com.api.core.backend.repositories.user.models.requests

data class CommonExchangeOAuthCodeRequest(
    private val serverAuthCode: String
)
