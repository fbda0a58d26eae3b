package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesFromTimestampRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesHistoryRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesToTimestampRequest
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

    /** The live points of the request's asset. */
    suspend fun subscribeToTradingPoints(request: CommonGetBetRequest): Flow<TradingPointsResult>

    /** The asset's recent points up to the request's toId. */
    suspend fun historyPoints(request: CommonGetCandlesHistoryRequest): PointsHistoryResult

    /** The asset's recent candles up to the request's toId. */
    suspend fun historyCandle(request: CommonGetCandlesHistoryRequest): HistoryCandleResult

    suspend fun getCandlesToTimestamp(request: CommonGetCandlesToTimestampRequest): GetCandlesToTimestampResult

    suspend fun getCandlesFromTimestamp(request: CommonGetCandlesFromTimestampRequest): GetCandlesFromTimestampResult

    /** Returns once a bet has been placed. */
    suspend fun awaitBetPlacement(request: CommonGetBetRequest)
}
