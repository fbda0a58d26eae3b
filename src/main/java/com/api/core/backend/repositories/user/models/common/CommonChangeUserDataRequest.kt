/*
 * Request carrying a user id, nickname and email; all three decide equality and feed the hash in
 * declaration order.
 */
package com.api.core.backend.repositories.user.models.common

class CommonChangeUserDataRequest(
    val userId: Long,
    val nickname: String,
    val email: String
) {
    override fun toString() = "CommonChangeUserDataRequest(userId=$userId, nickname=$nickname, email=$email)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonChangeUserDataRequest) return false

        if (userId != other.userId) return false
        if (nickname != other.nickname) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field, so swapping
        // the nickname and email values usually changes the hash.
        result = 31 * result + nickname.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }
}
