/*
 * Holds a login and password, both required, plus an optional token.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonLoginRequest(
        var login: String,
        var password: String,
        var token: String?
)
