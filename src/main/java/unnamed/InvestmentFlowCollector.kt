/*
 * Collects money amounts into the robot info card while the owner is at least in minState.
 * repeatOnLifecycle cancels collection below that state and restarts it with a new collector when
 * the state is reached again.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend inline fun LifecycleOwner.collectInvestmentFlow(
    minState: Lifecycle.State,
    flow: Flow<MoneyAmount>,
    binder: ActiveRobotParametersBinding
) {
    this@collectInvestmentFlow.repeatOnLifecycle(minState) {
        flow.collect(
            InvestmentValueCollector(this, binder)
        )
    }
}
