/*
 * Holds a mode list and an asset id list, both nullable and starting empty, and two requests are
 * equal when both lists match in order.
 */
package com.api.core.backend.repositories.assets.models

internal class CommonSubscribeAssetRateRequest{
    private var mode: List<String>?  = ArrayList()
    private var assetId: List<Int>?  = ArrayList()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonSubscribeAssetRateRequest) return false

        if (mode != other.mode) return false
        if (assetId != other.assetId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes as 0 while an empty list hashes as 1, so null and empty stay distinct
        // in hashing as well as in equals.
        var result = mode?.hashCode() ?: 0
        result = 31 * result + (assetId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonSubscribeAssetRateRequest(mode=$mode, assetId=$assetId)"
    }

}
