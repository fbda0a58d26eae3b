package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 *@function собирает flow, пока жизненный цикл в заданном состоянии, и передаёт значения в ViewStateCollector
 */
class InvestmentFlowCollector2(
    val lifecycleOwner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<InvestmentAsset>,
    val binding: ActiveRobotInvestmentBinding,
) {

    suspend operator fun invoke() {
        // Collection restarts each time the lifecycle reaches state and is cancelled below it, so
        // the flow is re-collected after every restart.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(ViewStateCollector(this, binding))
        }
    }
}
