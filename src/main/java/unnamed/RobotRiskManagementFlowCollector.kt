/*
 * Binds a stream of profit-limit states to the maximum-profit switch and its blocking overlay.
 * Collection runs only while the lifecycle is at least the given state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RobotRiskManagementFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minLifecycleState: Lifecycle.State,
    private val flow: Flow<ProfitLimitState>,
    private val riskPart: RiskPart,
    private val binding: RiskManagementBinding
) {
    suspend fun run() {
        // Suspends until the owner is destroyed. Collection is cancelled whenever the state drops
        // below minLifecycleState and starts a fresh collect when it returns.
        lifecycleOwner.repeatOnLifecycle(minLifecycleState) {
            flow.collect(object : FlowCollector<ProfitLimitState> {
                override suspend fun emit(value: ProfitLimitState) {
                    val maximumProfitSwitch = binding.maximumProfitSwitch
                    riskPart.updateSwitchState(maximumProfitSwitch, value.isActive)
                    // An inactive limit shows the overlay that blocks the switch, and an active
                    // one hides it.
                    binding.profitLimitNotActivatedBlockingView.visibility = if (!value.isActive) View.VISIBLE else View.GONE

                    val currentSwitchEnabled = binding.maximumProfitSwitch.isChecked
                    // The view is written only when it differs, so a state that already matches
                    // leaves the switch as it is.
                    if (value.isSwitchOn != currentSwitchEnabled) binding.maximumProfitSwitch.isChecked = value.isSwitchOn
                }
            })
        }
    }
}
