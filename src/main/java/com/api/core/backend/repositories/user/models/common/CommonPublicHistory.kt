/*
 * Adds country, nickname and flag strings to rank, deals and profit; every field is required.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonPublicHistory(
        var rank: Int,
        var deals: Int,
        var profit: Double,
        var country: String,
        var nickname: String,
        var flag: String
)
