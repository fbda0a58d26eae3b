/*
 * Pairs a nullable asset id with a nullable mode string, and equals and hashCode compare both
 * values.
 */
package com.api.core.backend.repositories.assets.models

internal class CommonAssetRateRequest {
    private var id: Int? = null
    private var mode: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAssetRateRequest) return false

        if (id != other.id) return false
        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 before the 31-multiplier step, so id=2 with mode=null gives
        // 31*2+0=62, and two null fields give 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (mode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonAssetRateRequest(id=$id, mode=$mode)"
    }


}
