/*
 * A flow whose every collect runs upstream through a FilteredErrorCollector, passing on only
 * responses whose err is set.
 */
package unnamed

import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorResponseFlow(val upstream: Flow<ErrorResponseImpl>) : Flow<ErrorResponseImpl> {
    override suspend fun collect(collector: FlowCollector<ErrorResponseImpl>) {
        upstream.collect(FilteredErrorCollector(collector))
    }
}
