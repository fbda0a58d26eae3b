/*
 * Pairs an email and a password, both required and mutable.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonSessionTokenRequest(
        var email: String,
        var password: String
)
