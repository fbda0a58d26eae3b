package unnamed

import com.api.core.backend.domain.models.responseModels.CommonMakeDeposit
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.FlowCollector

/** Unwraps deposit events; an event without data is passed on as an error. */
class DepositEventsCollector<T> (
    private val downstream : FlowCollector<CommonResult<CommonMakeDeposit>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream values must be CommonResult. A success must wrap a ResultData, or the cast
        // throws.
        val common = when (val result = value as CommonResult<*>) {
            is ResultOk -> {
                val deposit = (result.result as ResultData<*>).getResult() as CommonMakeDeposit?
                if (deposit == null) ResultError(CommonError.OtherError()) else ResultOk(deposit)
            }
            is ResultError -> result
        }
        // One result is emitted per upstream value, and errors are forwarded unchanged.
        downstream.emit(value = common)
    }
}
