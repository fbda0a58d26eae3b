/*
 * Holds the "cookies" string from a session reply, which defaults to empty. Equality and hashing
 * go by that string only, and a null string hashes to 0.
 */
package com.welmefen.core.backend.modelsResponse

import com.google.gson.annotations.SerializedName

internal class SessionCookiesResponse {

    @SerializedName("cookies")
    private val cookies: String? = ""

    override fun toString(): String {
        return "SessionCookiesResponse(cookies=$cookies)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionCookiesResponse) return false

        if (cookies != other.cookies) return false

        return true
    }

    override fun hashCode(): Int {
        return cookies?.hashCode() ?: 0
    }
}
