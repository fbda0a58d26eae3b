/*
 * Request with a user id, country, currency and email plus a fixed isMobile flag; equality and
 * hashing fold in all five values.
 */
package com.api.core.backend.repositories.user.models.common

class CommonAddUserRequest(
    val userId: Long,
    val country: String,
    val currency: String,
    val email: String
) {
    /**
     * Every instance sets this to 1, so it never makes two requests differ, yet it still appears
     * in toString, equals and hashCode.
     */
    val isMobile = 1

    override fun toString() =
        "CommonAddUserRequest(userId=$userId, country=$country, currency=$currency, email=$email, isMobile=$isMobile)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAddUserRequest) return false

        if (userId != other.userId) return false
        if (country != other.country) return false
        if (currency != other.currency) return false
        if (email != other.email) return false
        if (isMobile != other.isMobile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + email.hashCode()
        // Added as a plain Int rather than through hashCode, which for an Int gives the same
        // value.
        result = 31 * result + isMobile
        return result
    }
}
