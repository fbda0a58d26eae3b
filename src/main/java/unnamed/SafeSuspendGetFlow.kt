/*
 * Passes each Preferences value from the upstream flow through a suspending transform and emits
 * the result downstream, one at a time and in order. Each collect call starts a new collection of
 * the upstream flow.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SafeSuspendGetFlow(
    private val upstream: Flow<Preferences>,
    private val transform: suspend (Preferences) -> Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SafeSuspendGetCollector(collector, transform))
    }
    private class SafeSuspendGetCollector(private val collector: FlowCollector<Any?>, private val transform: suspend (Preferences) -> Any?) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            collector.emit(transform(value))
        }
    }
}
