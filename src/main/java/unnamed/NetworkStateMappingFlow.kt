/*
 * Exposes a MutableStateFlow<String> as a Flow of NavRoute?. Because the upstream is a StateFlow,
 * collection never completes on its own, and equal consecutive strings are not re-mapped.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkStateMappingFlow(
    private val upstream: MutableStateFlow<String>,
    private val mapper: NetworkManager
) : Flow<NavRoute?> {

    override suspend fun collect(collector: FlowCollector<NavRoute?>) {
        upstream.collect(NetworkStateMappingCollector(collector, mapper))
    }
}
