/*
 * Rebinds the indicator selection container with each ChartInfo the flow emits, while the
 * lifecycle is at least the given state. Collection is cancelled below that state and restarted on
 * return.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class RobotIndicatorFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<ChartInfo>,
    private val indicatorPart: RobotIndicatorPart
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // The part's binding must be a RobotIndicatorBinding, or this cast throws.
                with(indicatorPart.binding as RobotIndicatorBinding) {
                    bindIndicatorSelection(robotTradingIndicatorSelectionInfoContainer, it, null, false)
                }
            }
        }
    }
}
