/*
 * Wraps one avatar URL string; equality, hashing and the string form all come from that URL alone.
 */
package com.api.core.backend.repositories.user.models.common

class CommonAvatar(
    val url: String
) {
    override fun toString() = "CommonAvatar(url=$url)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAvatar) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode() = url.hashCode()
}
