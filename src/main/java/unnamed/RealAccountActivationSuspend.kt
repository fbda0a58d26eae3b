/*
 * Binds the two inclusion step items to the first and second values of each pair the flow emits,
 * while the lifecycle is at least minState.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RealAccountActivationSuspend(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<InclusionPair>,
    private val part: RobotRealAccountActivationPart,
    private val items: InclusionStepItems,
) {

    /**
     * repeatOnLifecycle cancels collection when the lifecycle drops below minState, restarts it on
     * return, and suspends until the lifecycle is destroyed.
     */
    suspend operator fun invoke() = lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collect { (first, second) ->
            part.bindStep(items.inclusionStepFirstItem, first)
            part.bindStep(items.inclusionStepSecondItem, second)
        }
    }
}
