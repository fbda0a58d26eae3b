/*
 * Turns each network state from the upstream flow into a NotWebSocketConnection error, whatever
 * that state holds. Upstream collection starts only when this flow is collected, and each upstream
 * value produces exactly one error downstream.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every upstream network state to a "not connected" error.
class NotWebSocketErrorFlow(private val upstream: NetworkStateFlow) : Flow<ResultError> {
    override suspend fun collect(collector: FlowCollector<ResultError>) {
        upstream.collect(Collector<NetworkState>(collector))
    }

    class Collector<T>(private val downstream: FlowCollector<ResultError>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException on a value that is not a NetworkState; otherwise
            // the value is discarded.
            value as NetworkState
            downstream.emit(ResultError(CommonError.NotWebSocketConnection()))
        }
    }
}
