package com.api.core.backend.domain.models.requestModels

/**
 * A closed robot deal reported to the backend: the user, the deal profit, where the deal came from
 * and the real balance with its currency code after it.
 */
data class CommonAddDealRequest(
    val userId: Long,
    val profit: Double,
    val source: Int,
    val realBalance: Double,
    val currency: String
)
