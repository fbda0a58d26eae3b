/*
 * Closed-bet CommonBetResponse in which id, BetResult and balanceChange are required, while
 * prices, amount and accountType default to null.
 */
package com.api.core.backend.repositories.trading.models.common

import com.api.core.backend.domain.models.responseModels.AccountType

data class BetClosedResponse(
    val id: Long,
    val result: BetResult,
    val balanceChange: Double,
    val openPrice: Double? = null,
    val closePrice: Double? = null,
    val amount: Int? = null,
    val accountType: AccountType? = null,
) : CommonBetResponse()
