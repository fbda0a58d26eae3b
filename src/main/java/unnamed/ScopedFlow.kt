/*
 * Each collect builds a ScopedFlowContinuation from the block and the collector and runs it inside
 * a new coroutineScope. Because of that scope, collect does not return until every coroutine
 * started in it completes.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlow<T>(blockFactory: FlowBlockFactory) : Flow<T> {
    val block: FlowBlock = blockFactory

    override suspend fun collect(collector: FlowCollector<T>) {
        val model = ScopedFlowContinuation(
            block,
            collector
        )
        coroutineScope(model::invoke)
    }
}
