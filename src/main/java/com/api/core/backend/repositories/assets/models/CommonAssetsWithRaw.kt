/*
 * Pairs a CommonAssets with a raw message string, and equals, hashCode and toString all use both
 * fields.
 */
package com.api.core.backend.repositories.assets.models

internal class CommonAssetsWithRaw {
    /**
     * Both lateinit fields must be set before equals, hashCode or toString runs, because reading
     * either unset field throws UninitializedPropertyAccessException.
     */
    private lateinit var commonAssets: CommonAssets
    private lateinit var rawMessage: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAssetsWithRaw) return false

        if (commonAssets != other.commonAssets) return false
        if (rawMessage != other.rawMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonAssets.hashCode()
        result = 31 * result + rawMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonAssetsWithRaw(commonAssets=$commonAssets, rawMessage=$rawMessage)"
    }


}
