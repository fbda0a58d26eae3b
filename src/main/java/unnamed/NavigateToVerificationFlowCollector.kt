/*
 * Collects the verification signal flow only while the lifecycle is at least minState. It starts a
 * new inner collector each time that state is reached, and collect returns once the lifecycle is
 * destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class NavigateToVerificationFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val viewModel: BaseWebViewFragment3<*>
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            NavigateToVerificationInnerCollector(flow, viewModel).collectIn(this)
        }
    }
}
