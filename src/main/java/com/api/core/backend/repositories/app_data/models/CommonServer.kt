/*
 * Tracks an address together with a mutable connection time and an optional success flag, with
 * hand-written equality, hashing and text form.
 */
package com.api.core.backend.repositories.app_data.models

class CommonServer(val address: String) {
    /**
     * Starts at Long.MAX_VALUE, so an unmeasured server compares greater than any measured time.
     */
    var connectionTime: Long = Long.MAX_VALUE
    /**
     * Null means no outcome yet, which is distinct from false.
     */
    var success: Boolean? = null

    /**
     * Compares all three properties, so setting the time or flag changes equality; keep instances
     * unchanged while they sit in a hash set or map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonServer) return false

        if (address != other.address) return false
        if (connectionTime != other.connectionTime) return false
        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + connectionTime.hashCode()
        // A null flag contributes 0 to the hash.
        result = 31 * result + (success?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonServer(address=$address, connectionTime=$connectionTime, success=$success)"
    }
}
