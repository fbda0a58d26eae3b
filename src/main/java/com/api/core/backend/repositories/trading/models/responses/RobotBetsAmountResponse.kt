/*
 * Response typed as an HttpResponse of Int whose private nullable result field alone drives
 * equality, hashing and the string form.
 */
package com.api.core.backend.repositories.trading.models.responses

import com.api.core.backend.domain.models.resultModels.HttpResponse

class RobotBetsAmountResponse : HttpResponse<Int>() {
    private var result: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RobotBetsAmountResponse) return false

        if (result != other.result) return false

        return true
    }

    /**
     * A null result hashes to 0 through Kotlin's nullable hashCode, so all empty responses share
     * one hash.
     */
    override fun hashCode() = result.hashCode()

    override fun toString() = "RobotBetsAmountResponse(result=$result)"
}
