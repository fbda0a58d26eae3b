/*
 * Holds one Double balance; equals uses compareTo, so NaN equals NaN while 0.0 and -0.0 differ,
 * which matches Double.hashCode.
 */
package com.api.core.backend.repositories.user.models.common

class CommonBalance {
    private var balance: Double = 0.0

    override fun toString() = "CommonBalance(balance=$balance)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonBalance) return false

        if (balance.compareTo(other.balance) != 0) return false

        return true
    }

    override fun hashCode() = balance.hashCode()
}
