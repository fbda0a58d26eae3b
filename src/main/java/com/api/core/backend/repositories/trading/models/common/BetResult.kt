/*
 * Closed set of bet outcomes in which Win and Loose carry a profit change and the other cases
 * carry no data.
 */
package com.api.core.backend.repositories.trading.models.common

sealed interface BetResult {
    data class Win(val profitChange: Double) : BetResult
    data class Loose(val profitChange: Double) : BetResult
    object Equal : BetResult

    object Retry : BetResult
    object NoResult : BetResult
}
