/*
 * Feeds the AssetInfo flow to an AssetViewUpdater while the lifecycle is at least lifecycleState.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RobotInvestmentFlowCollector2(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<AssetInfo>,
    private val binding: RobotCurrentInvestmentBinding
) {
    suspend fun collect() {
        // Collection stops below that state. On each return a new updater is built and the flow is
        // collected again.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect(
                AssetViewUpdater(
                    scope = this,
                    binding = binding
                )
            )
        }
    }
}
