/*
 * Maps each emitted String to a NavRoute? through the mapper's screenProvider lookup and forwards
 * it downstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class NetworkStateMappingCollector(
    private val downstream: FlowCollector<NavRoute?>,
    private val mapper: NetworkManager
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(mapper.screenProvider.findInstance(value))
    }
}
