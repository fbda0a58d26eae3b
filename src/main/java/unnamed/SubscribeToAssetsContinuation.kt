/*
 * Suspends while collecting the controller's non-null assets into an AssetCollector until the flow
 * ends.
 */
package unnamed

import kotlinx.coroutines.flow.filterNotNull

suspend fun subscribeToAssets(controller: BaseTimeSelectionController) {
    controller.currentAssetProvider.assetFlow.filterNotNull()
        .collect(AssetCollector(controller))
}
