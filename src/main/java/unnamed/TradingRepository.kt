package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import kotlinx.coroutines.flow.Flow

/**
 * Bets and deals on the trading backend.
 */
interface TradingRepository {
    /** The responses to one bet request: opened, closed or an error. */
    suspend fun makeABet(wsra: WebSocketRequestAbstract): Flow<CommonResult<CommonBetResponse>>

    suspend fun addDeal(reqParams: CommonAddDealRequest): CommonResult<Any>

    /** Stops the live points of the request's asset (UnsubscribeFromTradingPointsContinuation). */
    suspend fun unsubscribeFromTradingPoints(request: CommonGetBetRequest)
}
