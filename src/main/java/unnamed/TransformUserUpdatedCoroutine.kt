/*
 * Re-emits every value of the wrapped flow to the given collector after a one-second pause, so
 * pauses add up from one value to the next.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformUserUpdatedCoroutine(private val flow: Flow<Any?>) {
    suspend fun collect(item: FlowCollector<Any?>) {
        flow.collect(object : FlowCollector<Any?>{
            override suspend fun emit(value: Any?) {
                delay(1000)
                item.emit(value)
            }
        })
    }
}
