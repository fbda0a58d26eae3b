/*
 * Request body for adding one robot bet; Gson writes the two ids under the JSON keys balance_id
 * and deal_id, and equality and hashing compare both ids.
 */
package com.api.core.backend.repositories.trading.models.requests

import com.google.gson.annotations.SerializedName

class AddRobotBetRequest {

    @SerializedName("balance_id")
    private var balanceId: Long = 0

    @SerializedName("deal_id")
    private var robotBetId: Long = 0

    override fun toString() = "AddRobotBetRequest(balanceId=$balanceId, robotBetId=$robotBetId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddRobotBetRequest) return false

        if (balanceId != other.balanceId) return false
        if (robotBetId != other.robotBetId) return false

        return true
    }

    override fun hashCode(): Int {
        // Both ids are folded in with the usual 31 multiplier, so swapping the two values normally
        // changes the hash.
        var result = balanceId.hashCode()
        result = 31 * result + robotBetId.hashCode()
        return result
    }

    companion object
}
