/*
 * Adapts each value of an untyped result stream into one CommonResult of CommonAccountSelection
 * and passes it to the wrapped collector in the same order, with one output for each input unless
 * a cast throws.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.base.core.backend.modelsResponse.CommonAccountSelection
import com.welmefen.core.backend.modelsResponse.AccountSelectionResponseImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the first message of an account selection response into a [CommonAccountSelection];
 * a response without messages is passed on as an error.
 */
internal class AccountSelectionsCollector<T>(
    private val downstream: FlowCollector<CommonResult<CommonAccountSelection>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value must be a CommonResult, or the cast throws ClassCastException and collection
        // fails; a ResultError is forwarded unchanged, keeping its original error.
        val common = when (val result = value as CommonResult<*>) {
            is ResultOk -> {
                // A success must wrap AccountSelectionResponseImpl. Only the first message counts:
                // a group equal to "demo" maps to DEMO, and any other group maps to REAL.
                val selection = (result.result as AccountSelectionResponseImpl)
                    .getMessages()
                    ?.firstOrNull()
                    ?.let { message ->
                        CommonAccountSelection(
                            id = message.id,
                            type = when (message.group) {
                                "demo" -> AccountType.DEMO
                                else -> AccountType.REAL
                            }
                        )
                    }
                // A null message list and an empty one both leave selection null, which becomes
                // OtherError.
                if (selection == null) ResultError(CommonError.OtherError()) else ResultOk(selection)
            }
            is ResultError -> result
        }
        // Suspends until the downstream collector has handled the value.
        downstream.emit(value = common)
    }
}
