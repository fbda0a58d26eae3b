/*
 * Passes on only the true values from a Boolean flow and drops every false one, so collectors see
 * only true emissions.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(
    upstream: Flow<Boolean>,
) : Flow<Boolean> {

    private val upstream: Flow<Boolean> = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect { if (it) collector.emit(it) }
}
