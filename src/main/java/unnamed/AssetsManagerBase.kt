/*
 * Keeps two state flows of platform assets: the raw list as received, and the list after crypto
 * filtering and the subclass prepare and finalize steps. The init block mirrors each flow into the
 * app data repository and clears both whenever the reset flow emits. handlePlatformAssets is the
 * entry point: it publishes the raw copy first, then filters, prepares and finalizes in that
 * order, and publishes the result. Filtering suspends until a non-null common config exists.
 */
package unnamed

import com.api.core.backend.repositories.assets.models.CommonAssets
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class AssetsManagerBase(
    private val appData: AppDataRepository,
    private val cryptoEnablementProvider: CryptoEnablementProvider,
) : AssetsFetchLogic {
    val platformAssetsFlow = MutableStateFlow(emptyList<PlatformAssetApi>())
    /**
     * Holds the finalized list, which is mirrored into appData.commonAssets wrapped in
     * CommonAssets.
     */
    private val loadingStateFlow = MutableStateFlow(emptyList<PlatformAssetApi>())

    init {
        platformAssetsFlow
            .onEach { appData.platformAssets.value = it }
            .launchIn(AppScope)
        loadingStateFlow
            .onEach { appData.commonAssets.value = CommonAssets(it) }
            .launchIn(AppScope)
        with(AppScope) {
            // The collect never completes, so this coroutine clears both flows on every reset for
            // the life of AppScope.
            launch(Dispatchers.IO) {
                appData.resetFlow.collect {
                    platformAssetsFlow.value = emptyList()
                    loadingStateFlow.value = emptyList()
                }
            }
        }
    }

    private suspend fun filterCryptoAssets(assets: MutableList<PlatformAssetApi>): List<PlatformAssetApi> {
        // Suspends until commonConfig holds a non-null value.
        val config = appData.commonConfig.filterNotNull().first()
        if (cryptoEnablementProvider.isCryptoEnabled(config)) {
            return assets // Return all assets if crypto is enabled
        }

        // With crypto disabled, the crypto assets go into listState and are removed from the
        // result; for example [A(Crypto), B(other group)] stores [A] and returns [B].
        val cryptoAssets = assets.filter { it.assetGroup == PlatformAssetApi.AssetGroup.Crypto }
        appData.listState.value = cryptoAssets

        val nonCryptoAssets = assets.toMutableList().apply {
            // removeAll drops every element equal to any stored one, so duplicates of a crypto
            // asset are removed too.
            removeAll(appData.listState.value.toSet())
        }

        return nonCryptoAssets
    }

    override suspend fun handlePlatformAssets(assets: List<PlatformAssetApi>) {
        val assetsCopy = assets.toMutableList()
        // Published before filtering, so platformAssets keeps the crypto assets even when crypto
        // is disabled.
        platformAssetsFlow.value = assetsCopy.toMutableList()
        // Filter crypto asset if needed
        val filteredAssets = filterCryptoAssets(assetsCopy)
        val preparedAssets = prepareAssets(filteredAssets)
        val finalizedAssets = finalizeAssets(preparedAssets)
        loadingStateFlow.value = finalizedAssets
    }

    abstract suspend fun prepareAssets(assets: List<PlatformAssetApi>): List<PlatformAssetApi>

    abstract suspend fun finalizeAssets(prepared: List<PlatformAssetApi>): List<PlatformAssetApi>
}
