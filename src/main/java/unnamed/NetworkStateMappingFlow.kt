package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkStateMappingFlow(
    private val upstream: MutableStateFlow<String>,
    private val mapper: NetworkManager
) : Flow<Feature5Api.Screen> {

    /**
     * Each collector starts its own collection of the StateFlow, which never completes, so this
     * suspends until cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Feature5Api.Screen>) {
        upstream.collect(NetworkStateMappingCollector(collector, mapper))
    }
}
