package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi

class AssetOrderUseCase(
    appDataRepository: AppDataRepository,
    cryptoEnablementProviderApi: CryptoEnablementProvider
) : AssetsManagerBase(appDataRepository, cryptoEnablementProviderApi) {

    override fun prepareAssets(assets: MutableList<PlatformAssetApi>): List<PlatformAssetApi> {
        return assets.apply {
            // Removes in place and returns the same list instance it was given.
            removeAll(AssetNotAvailablePredicate)
        }
    }

    override suspend fun updateAssetOrder(receivedById: List<PlatformAssetApi>) {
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

    override fun createSorting(assets: MutableList<PlatformAssetApi>): MutableList<PlatformAssetApi> {
        // Sorts in place; lists of zero or one element are returned untouched.
        if (assets.size > 1) assets.sortWith(AssetOrderComparator())
        return assets
    }
}
