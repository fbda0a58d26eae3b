/*
 * Holds a single session token string that is non-null and empty by default.
 */
package com.api.core.backend.repositories.user.models.responses

data class CommonSessionTokenResponse(
    var token: String = ""
)
