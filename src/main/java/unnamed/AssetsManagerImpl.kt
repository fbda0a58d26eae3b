package unnamed

import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import kotlinx.coroutines.flow.StateFlow

/**
 * The assets manager the app uses: keeps the enabled assets, sorted by name. [platformAssetsFlow]
 * is the unfiltered list as last received (AssetsUpdater patches win percents into it).
 */
class AssetsManagerImpl(
    appData: AppDataRepository,
    cryptoEnablementProvider: CryptoEnablementProvider,
) : AssetsManagerBase(appData, cryptoEnablementProvider) {
    val platformAssetsFlow: StateFlow<List<PlatformAssetApi>> = appData.platformAssets

    override suspend fun prepareAssets(assets: List<PlatformAssetApi>) = assets.filter { it.isEnabled }

    override suspend fun finalizeAssets(prepared: List<PlatformAssetApi>) = prepared.sortedBy { it.name }

    override suspend fun updatePlatformAssets(assets: List<PlatformAssetApi>) = handlePlatformAssets(assets)
}
