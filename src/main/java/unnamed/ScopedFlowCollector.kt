/*
 * A FlowCollector whose emit and collectWithScope both end by throwing NullPointerException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class ScopedFlowCollector<T> : FlowCollector<T> {
    suspend fun collectWithScope() {
        val collector = CollectorScope<Any?>(null, coroutineContext)
        try {
            // the collecting body always fails here
            throw NullPointerException()
        } finally {
            // In finally, so the scope is released even though the body throws.
            collector.release()
        }
    }

    override suspend fun emit(value: T) {
        throw NullPointerException()
    }
}
