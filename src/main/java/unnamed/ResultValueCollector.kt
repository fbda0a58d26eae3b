/*
 * Unwraps each emitted ResultOk into its result for the downstream collector. Any other value
 * throws ClassCastException.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.FlowCollector

class ResultValueCollector<T>(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        upstream.emit((value as ResultOk<*>).result)
    }
}
