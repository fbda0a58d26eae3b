/*
 * Holds a user's rank, deal count and profit, each nullable with zero defaults.
 */
package com.api.core.backend.repositories.user.models.responses

data class CommonHistoryResponse(
    var rank: Int? = 0,
    var deals: Int? = 0,
    var profit: Double? = 0.0
)
