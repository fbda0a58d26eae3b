package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.google.gson.Gson
import com.welmefen.core.backend.modelsResponse.HttpErrorResponseImpl
import retrofit2.HttpException

/**
 * The [SafeRequestsApi] the repositories and data sources delegate to: a request that fails gives a
 * ResultError instead of throwing; an HTTP error keeps its status code, a missing value is an error.
 */
class SafeRequestsApiImpl : SafeRequestsApi {

    override val state: StateApi<*> = object : StateApi<Unit> {}

    override fun resultFromMessage(fallbackMessage: String) = ResultError(CommonError.OtherError(fallbackMessage))

    /** A refusal whose body names a platform error code (`email_exists`, ...) is the app's error for that code. */
    override fun resultFromThrowable(throwable: HttpException): ResultError {
        val code = runCatching {
            Gson().fromJson(throwable.response()?.errorBody()?.charStream(), HttpErrorResponseImpl::class.java).errors.firstOrNull()?.code
        }.getOrNull()
        return ResultError(platformError(code) ?: CommonError.findOrCreateError(throwable.code(), throwable.message()))
    }

    override fun resultFromError(error: CommonError) = ResultError(error)

    override suspend fun <T> tryOrNull(block: suspend () -> T): CommonResult<T> =
        tryOrNullWithError { block()?.let { ResultOk(it) } ?: resultFromMessage("null result") }

    override suspend fun <T> tryOrNullLegacy(block: suspend () -> T) = tryOrNull(block)
}
