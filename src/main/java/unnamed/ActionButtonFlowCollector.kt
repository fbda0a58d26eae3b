/*
 * Keeps an action button's label in step with a flow of states while the lifecycle owner is at
 * least in the given state, setting the text from each state's string resource.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ActionButtonFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val collectorFlow: Flow<ActionButtonState>,
    private val fragment: ActivationActionButtonFragment
) {

    /**
     * Start collecting the flow
     */
    suspend fun collect() =
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                // Collection is cancelled when the lifecycle drops below lifecycleState and
                // restarts from the flow's beginning each time that state is reached again.
                collectorFlow.collect { actionButtonTextState ->
                    fragment.binding.actionButton.setText(fragment.getString(actionButtonTextState.actionButtonText))
                }
        }
}
