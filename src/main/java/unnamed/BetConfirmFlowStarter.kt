/*
 * Each time lifecycleOwner reaches minActiveState, the untyped flow is cast to BetConfirmParams
 * and rendered into the fragment in a fresh scope, which is cancelled when the state drops below.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
internal suspend fun BetConfirmFlowStarter(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>,
    fragment: BetConfirmBottomSheetDialogFragment,
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    BetConfirmStateCollector(
        flow = flow as Flow<BetConfirmParams>,
        scope = this,
        fragment = fragment,
    ).collectState()
}
