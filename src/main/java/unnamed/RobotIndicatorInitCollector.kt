/*
 * While the view lifecycle is at least the given state, this collects the flow and shows either
 * the indicator selection or its shimmer placeholder. Collection restarts each time that state is
 * re-entered.
 */
package unnamed

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun RobotIndicatorInitCollector(
    viewLifeCycleOwner: LifecycleOwner,
    lifeCycleState: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: RobotIndicatorPart
) {
    viewLifeCycleOwner.repeatOnLifecycle(lifeCycleState) {
        flow.collect {
            fragment.binding.indicatorShimmer.run {
                indicatorSelectionContainer.isVisible = !it
                robotTradingIndicatorSelectionShimmerContainer.isVisible = it
                // This runs only when loading ends, that is, when the flow emits false.
                if (!it) robotTradingIndicatorSelectionShimmerContainer.c()
            }
        }
    }
}
