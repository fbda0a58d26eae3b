package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** A flow that emits [value] once to each collector. */
class SingleValueFlow<T>(private val value: T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = collector.emit(value)
}

/** The results, a failure of the upstream ending them as an OtherError result instead of throwing. */
fun <T> Flow<CommonResult<T>>.toResultFlow(): Flow<CommonResult<T>> =
    catch { emit(ResultError(CommonError.OtherError(it.message ?: it::class.java.name))) }
