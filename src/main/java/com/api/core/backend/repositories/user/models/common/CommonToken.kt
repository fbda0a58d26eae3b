/*
 * Wraps a single required, mutable token string in its own type.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonToken(
        var token: String
)
