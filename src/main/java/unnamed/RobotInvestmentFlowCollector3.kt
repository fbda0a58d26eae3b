/*
 * Collects investment states while the owner is at least minState, and repeatOnLifecycle restarts
 * collection on each re-entry and keeps invoke suspended until destruction. For each state it
 * reads the animation duration from the binding root's resources and launches animateView in a
 * separate coroutine, so collection does not wait for an animation to finish.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class RobotInvestmentFlowCollector3(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<InvestmentState>,
    private val binding: RobotCurrentInvestmentBinding,
    private val adapter: RobotInvestmentPart,
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                val root = binding.root
                val resources = root.resources
                val animationDuration = ViewVisibilityKt.getAnimationDuration(resources).milliseconds
                root.lifecycleScope.launch {
                    animateView(root, animationDuration, null, it, adapter)
                }
            }
        }
    }
}
