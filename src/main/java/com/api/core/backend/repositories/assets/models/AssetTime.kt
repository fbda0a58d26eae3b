/*
 * Keys under which PlatformAssetApi looks up its two TimeAvailability values.
 */
package com.api.core.backend.repositories.assets.models

enum class AssetTime{
    Turbo,
    Binary
}
