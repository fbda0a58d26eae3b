package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi

/** Takes the asset lists AssetsUpdater fetches: the first list and every later full list. */
interface AssetsFetchLogic {
    suspend fun handlePlatformAssets(assets: List<PlatformAssetApi>)

    suspend fun updatePlatformAssets(assets: List<PlatformAssetApi>)
}
