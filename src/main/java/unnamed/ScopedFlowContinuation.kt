/*
 * Stores a block and a collector; invoke runs the block with the given scope as receiver.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowContinuation<T>(val block: suspend CoroutineScope.(FlowCollector<T>) -> Unit, val flow: FlowCollector<T>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        block.invoke(scope, flow)
    }
}
