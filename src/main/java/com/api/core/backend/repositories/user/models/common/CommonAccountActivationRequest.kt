/*
 * Request holding one user id; two requests are equal exactly when their ids match, and the hash
 * is that id's hash.
 */
package com.api.core.backend.repositories.user.models.common

class CommonAccountActivationRequest(
    val userId: Long
) {
    override fun toString() = "CommonAccountActivationRequest(userId=$userId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAccountActivationRequest) return false

        if (userId != other.userId) return false

        return true
    }

    override fun hashCode() = userId.hashCode()
}
