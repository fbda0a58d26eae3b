/*
 * Wraps an optional profit integer and reports availability from it.
 */
package com.api.core.backend.repositories.assets.models

class TimeAvailability(val profit: Int? = null) {
    /**
     * This is true only for a profit that is both non-null and non-zero: null gives false, 0 gives
     * false, 85 gives true and -3 gives true.
     */
    val isAvailable: Boolean
        get() = (profit == null || profit != 0) && profit != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeAvailability) return false

        if (profit != other.profit) return false

        return true
    }

    override fun hashCode(): Int {
        return profit?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TimeAvailability(profit=$profit)"
    }

}
