/*
 * Forwards to the wrapped collector only the values that are false, and drops true ones.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilterFlowCollector<T>(private val upStream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!(value as Boolean)) upStream.emit(value)
    }
}
