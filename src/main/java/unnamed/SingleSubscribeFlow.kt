/*
 * Emits only the first element of each list from the source; an empty list makes first() throw
 * NoSuchElementException.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingleSubscribeFlow(private val source: Flow<List<Any?>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { channels ->
            collector.emit(channels.first())
        }
    }
}
