/*
 * Wraps each downstream collector so that upstream nulls are dropped and every other value is
 * passed on unchanged, in order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes on only the non-null values of [upstream].
 */
class FilterNotNullFlow<T : Any>(private val upstream: Flow<T?>) : Flow<T> {

    class FilterNotNullCollector<T>(private val downstream:FlowCollector<T>):FlowCollector<T?>{
        override suspend fun emit(value: T?) {
            // A null is skipped without ending the flow.
            if(value != null){
                downstream.emit(value)
            }
        }

    }

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilterNotNullCollector(collector))
    }
}
