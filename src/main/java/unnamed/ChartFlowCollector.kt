/*
 * Feeds each chart state to the chart part, but only while the owner's lifecycle is at least the
 * given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ChartFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val chartFlow: Flow<ChartState>,
    private val chartPart: CommonChartFragmentPart<*>,
) {

    suspend fun collectChart() {
        // Collection restarts each time that state is reached and is cancelled when the lifecycle
        // drops below it; the call suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            chartFlow.collect {
                chartPart.onChartState(it)
            }
        }
    }
}
