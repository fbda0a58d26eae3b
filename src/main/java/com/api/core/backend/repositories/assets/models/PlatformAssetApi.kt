/*
 * Base for assets exposing a name, code, group, enabled flag and one TimeAvailability per
 * AssetTime, which getTimeAvailability serves from a lazily built EnumMap.
 */
package com.api.core.backend.repositories.assets.models

import java.util.EnumMap

abstract class PlatformAssetApi {
    /**
     * The map is filled on the first lookup, after subclass construction has finished, so the
     * abstract availability values are ready. Later changes to them are not seen.
     */
    private val timeAvailabilities: EnumMap<AssetTime, TimeAvailability> by lazy {
        EnumMap<AssetTime, TimeAvailability>(AssetTime::class.java).apply {
            put(AssetTime.Turbo, turboAvailability)
            put(AssetTime.Binary, binaryAvailability)
        }
    }

    abstract val turboAvailability: TimeAvailability
    abstract val binaryAvailability: TimeAvailability

    abstract val assetGroup: AssetGroup
    abstract val name: String
    abstract val code: String
    abstract val isEnabled: Boolean

    fun getTimeAvailability(assetTime: AssetTime): TimeAvailability {
        return timeAvailabilities[assetTime]!!
    }

    enum class AssetGroup {
        Crypto,
        Other,
    }
}
