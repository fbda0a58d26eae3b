/*
 * Loads platform assets once at startup and then keeps them current. It requests assets and waits
 * up to 20 seconds for the first emission with a non-empty list, retrying every 2 seconds until it
 * gets one. That list goes to the asset manager. Then the same asset flow is merged with
 * win-percent changes and collected for as long as the caller's coroutine lives. Each win-percent
 * change is applied to a copy of the manager's current list, which is then handed back whole.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.okFilter
import com.api.core.backend.repositories.assets.models.CommonAssets
import com.base.core.backend.modelsResponse.CommonWinPercentsChanged
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class AssetsUpdater(
    assetsRepositoryApi: AssetsRepositoryApi,
    private val assetManager: AssetsManagerBase
) : Startable {

    private val assetsRepository = assetsRepositoryApi as AssetsRepository

    companion object {
        private const val initialRetryCount = 0
        private val retryDelay = 2.seconds
        private val timeout = 20.seconds
    }

    override suspend fun start() {
        var retryCount = initialRetryCount
        var assetsFlow: Flow<CommonAssets>? = null
        var assetsResult: CommonAssets?

        // Retry until a non-empty asset list arrives within the timeout
        while (true) {
            // Each pass issues a fresh request and keeps its flow, so the flow from the successful
            // pass is the one listened to afterwards.
            assetsResult = requestAssets()
                .okFilter().map { it.result }
                .also { assetsFlow = it }
                .getAssetsWithTimeout()

            // A null result covers a timeout, a failure in the flow and an empty asset list, and
            // each of these leads to another try.
            if (assetsResult != null) {
                break
            }

            retryCount++
            delay(retryDelay)
        }

        // The loop only exits through the break above, so the result is non-null here.
        assetManager.handlePlatformAssets(assetsResult.assets)
        // Collection suspends here, so start does not return while updates keep arriving.
        assetsFlow?.startListeningForUpdates()
    }

    private suspend fun Flow<CommonAssets>.getAssetsWithTimeout(): CommonAssets? =
        try {
            // Only the first emission counts: if it arrives after 5 seconds with zero assets, the
            // result is null and a retry follows. The catch also turns the timeout into null.
            withTimeout(timeout) { first() }
                .takeIf { it.assets.isNotEmpty() }
        } catch (e: Exception) {
            null
        }

    private suspend fun requestAssets(): Flow<CommonResult<CommonAssets>> {
        assetsRepository.requestAssets()
        return assetsRepository.getAssets()
    }

    private suspend fun Flow<CommonAssets>.startListeningForUpdates() {
        val winPercentsUpdatesFlow = assetsRepository.getWinPercentsUpdates().okFilter().map { it.result }

        // Both sources feed one collector, and the when below tells their element types apart.
        merge(filterNotNull(), winPercentsUpdatesFlow.filterNotNull())
            .collect {
                when (it) {
                    is CommonAssets -> assetManager.updatePlatformAssets(it.assets)
                    is CommonWinPercentsChanged -> {
                        (assetManager as AssetsManagerImpl)
                            .platformAssetsFlow
                            .value
                            .toMutableList()
                            .also { assets ->
                                it.winPercents.forEach { winPercentChangeModel ->
                                    val platformAssetApi =
                                        assets.firstOrNull { asset ->
                                            asset.code == winPercentChangeModel.code
                                        } ?: return@forEach

                                    // Copying keeps every other field of the asset and changes
                                    // only its win percent.
                                    val newAsset =
                                        (platformAssetApi as PlatformAsset).copy(winPercent = winPercentChangeModel.winPercent)

                                    // The replacement happens in the mutable copy, not in the
                                    // manager's current value.
                                    assets[assets.indexOf(platformAssetApi)] = newAsset
                                }

                                // The full list is handed back, not just the changed entries.
                                // Codes with no matching asset were skipped above.
                                assetManager.handlePlatformAssets(assets)
                            }
                    }
                }
            }
    }

    override fun stop() {
        /*NOP*/
    }
}
