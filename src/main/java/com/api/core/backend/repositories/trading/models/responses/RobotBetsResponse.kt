/*
 * Response whose payload is a nested Result holding deal ids, read from the JSON key dealIds, and
 * a total count. The outer object's equality and hashing delegate to Result, which in turn
 * compares the id list and the total.
 */
package com.api.core.backend.repositories.trading.models.responses

import com.api.core.backend.domain.models.resultModels.HttpResponse
import com.google.gson.annotations.SerializedName

class RobotBetsResponse : HttpResponse<RobotBetsResponse.Result>() {
    /**
     * No code in the class writes this, so it stays null unless reflection fills it; two responses
     * with null results are equal and hash to 0.
     */
    private var result: Result? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RobotBetsResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode() = result.hashCode()

    override fun toString() = "RobotBetsResponse(result=$result)"

    class Result {

        @SerializedName("dealIds")
        private var robotBetIds: List<Long> = listOf()

        private var total = 0

        override fun toString() = "Result(robotBetIds=$robotBetIds, total=$total)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (robotBetIds != other.robotBetIds) return false
            // The total is compared on its own, apart from the list, and nothing checks it against
            // the list size.
            if (total != other.total) return false

            return true
        }

        override fun hashCode(): Int {
            var result = robotBetIds.hashCode()
            // For example, an empty list (hash 1) with total 3 gives 31*1+3 = 34.
            result = 31 * result + total
            return result
        }
    }
}
