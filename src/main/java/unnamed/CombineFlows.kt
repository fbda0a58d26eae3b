/*
 * Combines an array of flows into one flow by passing the latest values of the first five to a
 * typed five-argument combiner. It re-emits whenever any upstream emits, once every flow has
 * produced a value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombineFlows<T1 : Any?, T2 : Any?, T3 : Any?, T4 : Any?, T5 : Any?, R : Any>(
    private val flows: Array<Flow<Any?>>,
    private val combiner: suspend (T1, T2, T3, T4, T5) -> R,
) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        combine(*flows) { arr ->
            @Suppress("UNCHECKED_CAST")
            combiner(arr[0] as T1, arr[1] as T2, arr[2] as T3, arr[3] as T4, arr[4] as T5)
        }.collect(collector)
    }
}
