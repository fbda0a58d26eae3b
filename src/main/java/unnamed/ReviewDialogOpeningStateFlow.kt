/*
 * Maps each upstream Int to the ReviewOpeningState at that ordinal. Null or out-of-range values,
 * for example -1 or entries.size, emit PENDING.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewDialogOpeningStateFlow(
    private val upstream: Flow<Int?>
) : Flow<ReviewOpeningState>{

    override suspend fun collect(collector: FlowCollector<ReviewOpeningState>) {
        upstream.collect { v ->
            collector.emit(v?.let { value -> ReviewOpeningState.entries.getOrNull(value) } ?: ReviewOpeningState.PENDING)
        }
    }
}
