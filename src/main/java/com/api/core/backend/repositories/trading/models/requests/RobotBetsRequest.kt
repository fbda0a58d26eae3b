/*
 * Request naming a balance and a list of deal ids, which Gson writes as balance_id and deals;
 * equality and hashing cover both.
 */
package com.api.core.backend.repositories.trading.models.requests

import com.google.gson.annotations.SerializedName

class RobotBetsRequest {

    @SerializedName("balance_id")
    private var balanceId: Long = 0

    @SerializedName("deals")
    private var allBetsIds: List<Long> = listOf()

    override fun toString() = "RobotBetsRequest(balanceId=$balanceId, allBetsIds=$allBetsIds)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RobotBetsRequest) return false

        if (balanceId != other.balanceId) return false
        // List equality is element by element and depends on order, so the same ids in another
        // order make the requests unequal.
        if (allBetsIds != other.allBetsIds) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, balanceId 2 with an empty list (list hash 1) gives 31*2+1 = 63.
        return 31 * balanceId.hashCode() + allBetsIds.hashCode()
    }

    companion object
}
