/*
 * Flow that maps each error response from the source into a ResultError by collecting the source
 * through an ErrorMappingCollector.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultError
import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpstreamErrorMapper(
    private val source: Flow<ErrorResponseImpl>,
) : Flow<ResultError> {

    override suspend fun collect(collector: FlowCollector<ResultError>) {
        source.collect(ErrorMappingCollector(collector))
    }
}
