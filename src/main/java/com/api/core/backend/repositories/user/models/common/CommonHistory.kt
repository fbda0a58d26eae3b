/*
 * Groups a rank, a deal count and a profit amount as one record.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonHistory(
    var rank: Int,
    var deals: Int,
    var profit: Double
)
