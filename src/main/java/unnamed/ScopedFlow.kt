package unnamed

import kotlinx.coroutines.coroutineScope

class ScopedFlow<T>(blockFactory: FlowBlockFactory) : Flow<T> {
    val block: FlowBlock = blockFactory

    /**
     * Each collect runs the block in its own coroutineScope, returning after all children finish.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        val model = ScopedFlowContinuation(
            block,
            collector,
            null
        )
        coroutineScope(model)
    }
}
