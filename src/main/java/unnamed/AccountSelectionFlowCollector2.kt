/*
 * Keeps the account-selection views in step with a Boolean flow, collecting it through a
 * VisibilityCollector only while the lifecycle owner is at least in the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class AccountSelectionFlowCollector2(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val binding: AccountSelectionBinding
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle drops below the state and restarted with a
        // new collector on re-entry, so collect() suspends until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(VisibilityCollector(this, binding))
        }
    }
}
