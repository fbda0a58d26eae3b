/*
 * Request carrying one user id for a robot-bets amount query; equality and hashing depend on that
 * id alone.
 */
package com.api.core.backend.repositories.trading.models.requests

class RobotBetsAmountRequest {

    /**
     * No serialized-name annotation is present, so by default the field name itself is the JSON
     * key.
     */
    private var userId: Long = 0

    override fun toString() = "RobotBetsAmountRequest(userId=$userId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RobotBetsAmountRequest) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    companion object
}
