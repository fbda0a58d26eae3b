/*
 * A cold flow that emits a new RotationState from owner for each Boolean in sourceFlow, with
 * isRotated copied into it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RotationFlow(
    val owner: MainActivityViewModel,
    val sourceFlow: StateFlow<Boolean>
) : Flow<RotationState> {

    override suspend fun collect(collector: FlowCollector<RotationState>) {
        // A StateFlow never completes, so this collect returns only through cancellation.
        sourceFlow.collect { isRotated ->
            collector.emit(owner.createRotationState().also { state ->
                state.isRotated = isRotated
            })
        }
    }
}
