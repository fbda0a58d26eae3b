/*
 * Collects the balance flow into a BalanceTextEmitter only while the lifecycle is at least
 * minState. repeatOnLifecycle cancels collection when the state drops below minState and restarts
 * it when the state returns.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StubGameBalanceCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val balanceFlow: Flow<Float>,
    private val fragment: ScreenFragment,
    private val binding: StubGameBinding
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            balanceFlow.collect(BalanceTextEmitter(this, fragment, binding))
        }
    }
}
