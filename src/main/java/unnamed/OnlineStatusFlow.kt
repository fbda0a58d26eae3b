/*
 * Maps a flow of ConnectionState to booleans. Each upstream value yields exactly one emission,
 * true for Connected and false otherwise, and source is collected separately for each collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnlineStatusFlow(private val source: Flow<ConnectionState>) :
    Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(OnlineStatusCollector(collector))
    }

    private class OnlineStatusCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<ConnectionState> {

        override suspend fun emit(value: ConnectionState) {
            collector.emit(value = value == ConnectionState.Connected)
        }
    }

}
