/*
 * Holds an optional email, currency, user ID and country as one value, with its own text form and
 * hash over those four fields.
 */
package com.api.core.backend.repositories.user.models.common

data class CommonGetUserDataRequest(
        val email: String?,
        var currency: String?,
        var userID: Long?,
        var country: String?
) {
    // String form and hash list userID first, unlike the constructor order
    override fun toString(): String =
            "CommonGetUserDataRequest(userID=$userID, email=$email, currency=$currency, country=$country)"

    /**
     * Each null field adds 0, so an all-null request hashes to 0.
     */
    override fun hashCode(): Int {
        var result = userID?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }
}
