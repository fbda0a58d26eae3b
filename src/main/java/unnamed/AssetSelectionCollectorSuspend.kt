/*
 * Renders a stream of asset-selection states into the robot asset-selection view, and restarts the
 * rendering each time the lifecycle comes back to the given state. The outer class wraps
 * repeatOnLifecycle, which cancels the collecting coroutine when the lifecycle drops below that
 * state and starts a new one when it returns. Each start builds a new collector. That collector
 * gathers the flow into a renderer, and the renderer writes each emitted state into the binding.
 */
package unnamed

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AssetSelectionCollectorSuspend(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<AssetSelectionState>,
    private val part: RobotAssetSelectionPart,
    private val binding: RobotAssetSelectionBinding
) {

    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            AssetSelectionCollector(flow, part, binding).invoke(this)
        }
    }

    class AssetSelectionCollector(
        private val flow: Flow<AssetSelectionState>,
        private val part: RobotAssetSelectionPart,
        private val binding: RobotAssetSelectionBinding
    ) {
        suspend operator fun invoke(scope: CoroutineScope) {
            flow.collect(
                AssetSelectionRenderer(scope, part, binding)
            )
        }

        class AssetSelectionRenderer(
            private val scope: CoroutineScope,
            private val part: RobotAssetSelectionPart,
            private val binding: RobotAssetSelectionBinding
        ) : FlowCollector<AssetSelectionState> {
            override suspend fun emit(value: AssetSelectionState) {
                // The loading indicator is cleared on every emission, Idle included, before the
                // state is applied.
                part.setLoading(false)
                when (value) {
                    // Idle leaves every view as it was.
                    AssetSelectionState.Idle -> Unit
                    is AssetSelectionState.Ready -> binding.apply {
                        assetName.setTextSafely(value.info.name)
                        assetPercents.setTextSafely(value.info.percents)
                        // Auto states that reach this branch show the auto label and a fixed
                        // drawable. Any other Ready state hides the label and loads
                        // value.info.icon instead. Both cases use the same not-loaded placeholder.
                        assetAutoText.isVisible = value is AssetSelectionState.Auto
                        if (value is AssetSelectionState.Auto) {
                            assetIcon.loadImageResource(
                                R.drawable.ic_auto_trading_rule_selection_best_pair,
                                placeholderRes = DrawableIds.ic_trading_asset_not_loaded_icon
                            )
                        } else {
                            assetIcon.loadImageWithPlaceholder(
                                value.info.icon,
                                placeholderRes = DrawableIds.ic_trading_asset_not_loaded_icon
                            )
                        }
                    }
                }
            }
        }
    }
}
