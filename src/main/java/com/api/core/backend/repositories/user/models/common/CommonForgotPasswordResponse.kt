/*
 * Response holding a single string result, which toToken wraps in a new CommonToken on each call;
 * equality and hashing use that string.
 */
package com.api.core.backend.repositories.user.models.common

class CommonForgotPasswordResponse(
    private val result: String
) {
    fun toToken() = CommonToken(result)

    override fun toString() = "CommonForgotPasswordResponse(result=$result)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonForgotPasswordResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode() = result.hashCode()

    companion object
}
