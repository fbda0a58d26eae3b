/*
 * Asks for the robot bets amount of one user.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonRobotBetsAmountRequest(
    private val userId: Long
)
