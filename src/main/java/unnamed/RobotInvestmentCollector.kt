package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RobotInvestmentCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    flow: Flow<BalanceUpdate>,
    view: InvestmentView
) {

    private val collector = BalanceCollector(flow, view)

    // Collects the balance flow each time the owner reaches the given state.
    suspend fun collect() = lifecycleOwner.repeatOnLifecycle(state) {
        // repeatOnLifecycle cancels this collection below the state and restarts it when the owner
        // returns.
        collector.collect(this)
    }
}
