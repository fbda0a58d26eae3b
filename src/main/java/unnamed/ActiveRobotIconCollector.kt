/*
 * Pushes each Int from the flow into the binding's icon, but only while the lifecycle owner is at
 * least in the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ActiveRobotIconCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Int>,
    private val binding: ActiveRobotParametersBinding,
) {

    suspend fun collectIcons() {
        // Suspends until the owner is destroyed, so call it from a coroutine tied to that owner.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect { expert ->
                binding.icon.setIcon(expert)
            }
        }
    }
}
