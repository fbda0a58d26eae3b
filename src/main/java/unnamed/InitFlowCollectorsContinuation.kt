/*
 * While the owner is at least in state, each flow item shows a new bottom sheet; collection stops
 * below that state and restarts after.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun RobotStrategiesPart.InitFlowCollectorsContinuation(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BottomSheetData2>
) {
    owner.repeatOnLifecycle(state) {
        flow.collect {
            val context =  requireContext()
            bottomSheetDialogCreator.create(context, BottomSheetSetup(it)).show()
        }
    }
}
