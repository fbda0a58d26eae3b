/*
 * Bridges the flow to rendering: collectState suspends in the caller's coroutine and passes every
 * emitted value to one renderer built over the same scope and fragment.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class BetConfirmStateCollector(
    private val flow: Flow<BetConfirmParams>,
    private val scope: CoroutineScope,
    private val fragment: BetConfirmBottomSheetDialogFragment,
) {
    suspend fun collectState() {
        flow.collect(
            BetConfirmStateRenderer(
                scope = scope,
                fragment = fragment,
            )
        )
    }
}
