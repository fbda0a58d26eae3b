/*
 * Asks about robot bets for one balance, given a list of bet ids.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonRobotBetsRequest(
    private val balanceId: Long,
    private val allBetsIds: List<Long>
)
