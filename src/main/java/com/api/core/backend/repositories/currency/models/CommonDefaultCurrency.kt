/*
 * Holds one integer id, defaulting to 0, and uses it directly as the hash code, so equality and
 * hashing follow that id alone.
 */
package com.api.core.backend.repositories.currency.models

internal class CommonDefaultCurrency {
    private var currentId: Int = 0

    override fun toString(): String {
        return "CommonDefaultCurrency(currentId=$currentId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonDefaultCurrency) return false

        if (currentId != other.currentId) return false

        return true
    }

    override fun hashCode(): Int {
        return currentId
    }
}
