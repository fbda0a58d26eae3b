package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult

/**
 * Base of the HTTP data sources: the SafeRequestsApi helpers, and [safeCall], which runs a request
 * and turns a failure into the ResultError of its cause.
 */
abstract class BaseDataSource(safeRequestsApi: SafeRequestsApi) : SafeRequestsApi by safeRequestsApi {
    protected suspend fun <T> safeCall(block: suspend () -> T): CommonResult<T> = tryOrNull(block)
}
