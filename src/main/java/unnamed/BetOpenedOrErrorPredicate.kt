/*
 * Tests a successful result and returns true when its payload is a BetOpenedResponse or a
 * BetErrorResponse; any other payload, including null, yields false.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse

class BetOpenedOrErrorPredicate : Function1<ResultOk<*>, Boolean> {
    override fun invoke(p1: ResultOk<*>): Boolean {
        val result = p1.result
        return result is BetOpenedResponse || result is BetErrorResponse
    }
}
