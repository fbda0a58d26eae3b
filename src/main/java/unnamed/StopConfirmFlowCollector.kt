/*
 * Passes each StopConfirmState to bindState while the owner is at least minState;
 * repeatOnLifecycle cancels collection below that state and restarts it on re-entry.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StopConfirmFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<StopConfirmState>,
    private val viewModel: StopWarningBottomSheet
) {
    suspend operator fun invoke() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                viewModel.bindState(it)
            }
        }
    }
}
