/*
 * Shows string resources emitted by the flow in the info card. Collection runs only while the
 * lifecycle is at least minState and restarts each time it returns there, so collect suspends
 * until the owner is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RobotParametersFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Int>,
    private val binding: ActiveRobotParametersBinding,
    private val resources: ActiveRobotParametersFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { messageRes ->
                binding.infoCard.setValue(resources.getString(messageRes))
            }
        }
    }
}
