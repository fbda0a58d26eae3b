/*
 * Collects the flow only while the owner is at least minActiveState. Collection restarts on each
 * re-entry to that state and is cancelled when the owner drops below it.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.robotParamsCollectorJob(
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    binding: ActiveRobotParametersFragment
) {
    repeatOnLifecycle(minActiveState) {
        flow.collect(ParametersVisibilityCollector(this, binding))
    }
}
