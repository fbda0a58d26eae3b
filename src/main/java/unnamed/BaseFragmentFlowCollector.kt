/*
 * Collects a flow of any element type while the lifecycle owner is at least in the given state,
 * discarding every value.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class BaseFragmentFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val collectorFlow: Flow<*>
) {

    /**
     * Start collecting the flow
     */
    suspend fun collect() =
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // Each emission is dropped, so only the flow's upstream work takes effect.
            collectorFlow.collect { _ ->
            }
        }
}
