/*
 * Binds a LossLimitState flow to the loss-limit views while the lifecycle is at least
 * minActiveState. Each emission lets the view model update the switch, shows the blocking view
 * only when the limit is not activated, and syncs the switch's checked state.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.flow.Flow

class RiskManagementFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val riskFlow: Flow<LossLimitState>,
    private val viewModel: RiskPart,
    private val binding: RobotRiskManagementBinding
) {
    suspend fun collect() {
        // This suspends until the lifecycle is destroyed, cancelling collection when the state
        // drops below minActiveState and restarting it from a fresh collect when the state is
        // re-entered.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            riskFlow.collect { riskLossLimitState ->
                val lossLimitSwitch: MaterialSwitch = binding.lossLimitSwitch
                viewModel.updateSwitchState(lossLimitSwitch, riskLossLimitState.isActivated)
                binding.lossLimitNotActivatedBlockingView.visibility =
                    if (!riskLossLimitState.isActivated) View.VISIBLE else View.GONE
                // Only touch the switch when its checked state actually differs
                if (riskLossLimitState.isChecked != lossLimitSwitch.isChecked) {
                    lossLimitSwitch.isChecked = riskLossLimitState.isChecked
                }
            }
        }
    }
}
