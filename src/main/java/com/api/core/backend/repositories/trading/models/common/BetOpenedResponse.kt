/*
 * CommonBetResponse variant for an opened bet, with start and expiration times in seconds, amount,
 * asset id and strike value.
 */
package com.api.core.backend.repositories.trading.models.common

data class BetOpenedResponse(
    val id: Long,
    val startTimeSeconds: Long,
    val expirationTimeSeconds: Long,
    val amount: Int,
    val assetId: String,
    val strikeValue: Double
) : CommonBetResponse() {
    companion object {
        /**
         * Placeholder instance with every numeric field set to -1 and an empty assetId.
         */
        val Empty = BetOpenedResponse(
            id = -1,
            startTimeSeconds = -1,
            expirationTimeSeconds = -1,
            amount = -1,
            assetId = "",
            strikeValue = -1.0
        )
    }
}
