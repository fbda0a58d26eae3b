/*
 * Filters bet responses against the trader's current bet id and forwards matching ones to the
 * collector. Closed responses for another bet are skipped and return true. Forwarded responses
 * return true only for a BetOpenedResponse, and false after forwarding any other response.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.BetClosedByUserResponse
import com.api.core.backend.repositories.trading.models.common.BetClosedResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse

class FilteredResponsesSuspendLambda<T : BetParams>(
    private val trader: Trader<T>
) : suspend (kotlinx.coroutines.flow.FlowCollector<ResultOk<CommonBetResponse>>, ResultOk<CommonBetResponse>) -> Boolean {

    override suspend fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<ResultOk<CommonBetResponse>>,
        response: ResultOk<CommonBetResponse>
    ): Boolean {
        response.toString()
        val result = response.result

        // responses that belong to another bet are skipped
        if (result is BetClosedResponse && result.id != trader.currentBetId) return true
        // A user close carries a list of ids and passes only when the current id is among them;
        // for example, ids [4, 7] with current id 7 is forwarded.
        if (result is BetClosedByUserResponse && !result.ids.contains(trader.currentBetId)) return true

        collector.emit(response)
        return response.result is BetOpenedResponse
    }
}
