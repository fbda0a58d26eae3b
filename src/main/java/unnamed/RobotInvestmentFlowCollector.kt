/*
 * Collects an Int flow into the robot investment part while the owner's lifecycle is at least
 * minState.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RobotInvestmentFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Int>,
    private val part: RobotInvestmentPart,
) {

    /**
     * Cancelled below minState and restarted on return.
     */
    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(minState) {
        RobotInvestmentOptionCollectingJob(flow, part).collect(this)
    }
}
