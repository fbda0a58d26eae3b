package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi

class AssetOrderUseCase(
    appDataRepository: AppDataRepository,
    cryptoEnablementProviderApi: CryptoEnablementProvider
) : AssetsManagerBase(appDataRepository, cryptoEnablementProviderApi) {

    override suspend fun prepareAssets(assets: List<PlatformAssetApi>): List<PlatformAssetApi> {
        return assets.toMutableList().apply {
            removeAll(AssetNotAvailablePredicate)
        }
    }

    override suspend fun updatePlatformAssets(receivedById: List<PlatformAssetApi>) {
        val currentAssets = platformAssetsFlow.value

        // Works on a copy, so the flow's current value is never mutated directly.
        val currentSort = currentAssets.toMutableList()

        // each received asset replaces its namesake and moves to the end
        receivedById.forEach { assetApi ->
            currentSort.firstOrNull { it.name == assetApi.name }?.let { currentSort.remove(it) }
            currentSort.add(assetApi)
        }
        // The result goes through handlePlatformAssets, so the received order may not survive.
        handlePlatformAssets(assets = currentSort)
    }

    override suspend fun finalizeAssets(prepared: List<PlatformAssetApi>): MutableList<PlatformAssetApi> {
        val assets = prepared.toMutableList()
        // Lists of zero or one element are returned untouched.
        if (assets.size > 1) assets.sortWith(AssetOrderComparator())
        return assets
    }
}

/** The order the platform's assets are listed in: by name. */
class AssetOrderComparator : Comparator<PlatformAssetApi> {
    override fun compare(a: PlatformAssetApi, b: PlatformAssetApi): Int = a.name.compareTo(b.name)
}

/** The assets manager under the name AssetsUpdater casts it to. */
typealias AssetsManagerImpl = AssetOrderUseCase
