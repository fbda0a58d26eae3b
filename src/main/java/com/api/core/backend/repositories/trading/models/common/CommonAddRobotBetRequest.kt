/*
 * Request pairing a balance id with a robot bet id, both defaulting to zero.
 */
package com.api.core.backend.repositories.trading.models.common

internal data class CommonAddRobotBetRequest(
    private var balanceId: Long = 0L,
    private var robotBetId: Long = 0L
)
