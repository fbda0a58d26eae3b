/*
 * Forwards to the upstream collector only the values equal to false; because of the cast, any
 * non-Boolean value throws.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector<T>(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    // пропускает дальше только значения false
    override suspend fun emit(value: T) {
        if (!(value as Boolean))
            upstream.emit(value)
    }
}
