/*
 * While the lifecycle owner is at least in the given state, collects the flow and rebuilds the
 * fragment's trading chart on each emission.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChartFlowCollector2(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: CommonChartFragmentPart<*>,
) {
    suspend fun run() {
        // Collection is cancelled when the lifecycle falls below state and starts again from
        // scratch when it rises back.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<Boolean>{
                override suspend fun emit(value: Boolean) {
                    // The emitted value is ignored. Every emission rebuilds the chart.
                    fragment.chartView = fragment.createTradingChart()
                    // Loading is cleared only after the new chart is assigned.
                    fragment.viewModel.chartLoading.value = false
                }
            })
        }
    }
}
