/*
 * Email, nickname, country plus two flags; only isVerified cannot be reassigned.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonShortUser(
        var email: String,
        var nickname: String,
        var country: String,
        var activated: Boolean,
        val isVerified: Boolean
)
