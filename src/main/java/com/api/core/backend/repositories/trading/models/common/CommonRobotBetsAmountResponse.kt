/*
 * Carries the robot bets amount as a single integer.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonRobotBetsAmountResponse(
    private val robotBetsAmount: Int
)
