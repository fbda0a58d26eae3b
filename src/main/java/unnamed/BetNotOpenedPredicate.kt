/*
 * Returns true for a successful result unless its payload is a BetOpenedResponse; a null payload
 * also yields true.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse

class BetNotOpenedPredicate : Function1<ResultOk<*>, Boolean> {
    override fun invoke(p1: ResultOk<*>): Boolean {
        val result = p1.result
        return result !is BetOpenedResponse
    }
}
