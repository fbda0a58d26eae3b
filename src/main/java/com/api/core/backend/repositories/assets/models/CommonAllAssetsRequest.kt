/*
 * Holds a list of mode strings and defines value equality on it, so two requests are equal exactly
 * when their mode lists match element by element in the same order.
 */
package com.api.core.backend.repositories.assets.models

internal class CommonAllAssetsRequest{
    private var mode: List<String> = ArrayList()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAllAssetsRequest) return false

        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        return mode.hashCode()
    }

    override fun toString(): String {
        return "CommonAllAssetsRequest(mode=$mode)"
    }


}
