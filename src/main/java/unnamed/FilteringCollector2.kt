/*
 * Forwards only true values upstream; any non-Boolean value throws ClassCastException.
 */
package unnamed

class FilteringCollector2<T>(private val upstream: FlowCollector2<T>) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) upstream.emit(value)
    }
}
