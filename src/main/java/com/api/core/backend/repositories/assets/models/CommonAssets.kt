/*
 * Wraps a list of PlatformAssetApi together with a private group translation list, and compares
 * and hashes both.
 */
package com.api.core.backend.repositories.assets.models

class CommonAssets(val assets: List<PlatformAssetApi>){
    /**
     * As a val set to emptyList(), it is always empty, so equality between instances depends on
     * the assets list order and on each asset's own equals.
     */
    private val groupTranslation: List<CommonGroupTranslation> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonAssets) return false

        if (assets != other.assets) return false
        if (groupTranslation != other.groupTranslation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assets.hashCode()
        result = 31 * result + groupTranslation.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonAssets(assets=$assets, groupTranslation=$groupTranslation)"
    }


}
