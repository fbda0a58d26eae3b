/*
 * Turns a boolean state flow into a flow that never emits. Collecting it subscribes to upstream
 * through a collector that drops every value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class NullFilteredFlow(
    private val upstream: MutableStateFlow<Boolean>
) : Flow<Nothing> {

    override suspend fun collect(collector: FlowCollector<Nothing>) {
        // This does not return by itself, because collecting a state flow runs until the collector
        // is cancelled.
        upstream.collect(NullFilterCollector(collector))
    }

    private class NullFilterCollector(
        private val collector: FlowCollector<Nothing>
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // Every value maps to null, so nothing reaches the downstream collector
        }
    }
}
