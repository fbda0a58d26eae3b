/*
 * Returns robot bet ids together with an integer total.
 */
package com.api.core.backend.repositories.trading.models.common

data class CommonRobotBetsResponse(
    private val robotBetIds: List<Long>,
    private val total: Int
)
