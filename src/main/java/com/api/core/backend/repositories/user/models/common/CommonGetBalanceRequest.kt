/*
 * Request holding one token; equality and hashing depend on that token alone.
 */
package com.api.core.backend.repositories.user.models.common

class CommonGetBalanceRequest(
    private val token: String
) {
    /**
     * Delegates to the primary constructor so an instance can be built with no arguments, and it
     * then equals any other instance built this way.
     */
    constructor() : this("")

    override fun toString() = "CommonGetBalanceRequest(token=$token)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonGetBalanceRequest) return false

        if (token != other.token) return false

        return true
    }

    override fun hashCode() = token.hashCode()
}
