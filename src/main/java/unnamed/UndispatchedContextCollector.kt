/*
 * Wraps a collector so that each emit runs it in dispatchContext without dispatching. The thread
 * context elements and the emit lambda are built once at construction and reused for every value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

internal class UndispatchedContextCollector<T>(collector: FlowCollector<T>, dispatchContext: CoroutineContext) :
    FlowCollector<T> {
    private val contextState: Any = threadContextElements(dispatchContext)

    private val emitRef: suspend (T) -> Unit = { value: T ->
        collector.emit(value)
    }
    private val dispatchContext = dispatchContext

    override suspend fun emit(value: T) {
        return withContextUndispatched(dispatchContext, value, contextState, emitRef)
    }
}
