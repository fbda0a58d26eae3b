package unnamed

import com.api.core.backend.domain.models.responseModels.CommonUpdateBalances
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import kotlinx.coroutines.flow.FlowCollector

/** Unwraps balance updates; an update without data is passed on as an error. */
internal class BalancesChangesCollector<T>(
    private val downstream : FlowCollector<CommonResult<CommonUpdateBalances>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream values must be CommonResult. A success must wrap a ResultData, or the cast
        // throws.
        val common = when (val result = value as CommonResult<*>) {
            is ResultOk -> {
                val balances = (result.result as ResultData<*>).toCommonModel() as CommonUpdateBalances?
                if (balances == null) ResultError(CommonError.OtherError()) else ResultOk(balances)
            }
            is ResultError -> result
        }
        // One result is emitted per upstream value, and errors are forwarded unchanged.
        downstream.emit(value = common)
    }
}
