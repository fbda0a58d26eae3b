/*
 * Shows a risk bottom sheet for each item the flow emits, but only while the lifecycle is at least
 * at the given state.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun RiskManagementFlowCollector3(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    flow: Flow<BottomSheetData2>,
    fragment: RobotRiskManagementPart
) {
    // Collection is cancelled when the lifecycle drops below minState and starts again when it
    // gets back, so the flow is collected anew.
    lifecycleOwner.repeatOnLifecycle(minState) {
        flow.collect { data ->
            val context = fragment.requireContext()
            fragment.bottomSheetFactory.create(context, RiskBottomSheetContent(data)).show()
        }
    }
}
