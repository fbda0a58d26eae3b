/*
 * Trading repository that forwards bet and deal requests to a data source and reports outcomes as
 * common results, gaining SafeRequestsApi helpers by delegation. makeABet maps each result emitted
 * by the source's flow before converting it with toResultFlow, and addDeal runs the source call
 * inside tryOrNullWithErrorDefault.
 */
package unnamed

import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.requestModels.MakeABetRequestApi
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class SafeTradingRepository(
    private val tradingDataSource: TradingDataSourceApi,
    safeRequestsApi: SafeRequestsApi
) : TradingRepository, SafeRequestsApi by safeRequestsApi {

    /**
     * Returns a new generic error result on each call.
     */
    fun defaultError() = ResultError(CommonError.OtherError())

    override suspend fun makeABet(wsra: WebSocketRequestAbstract): Flow<CommonResult<CommonBetResponse>> {
        // Any other request type gets a one-value error flow and never reaches the data source.
        if (wsra !is MakeABetRequestApi) {
            return SingleValueFlow(ResultError(CommonError.OtherError()))
        }
        val betFlow = tradingDataSource.makeABet(wsra)
        // A successful result without a bet response is reported as an error
        return betFlow.map { value ->
            when (value) {
                is ResultOk -> value.result.getResult()?.let { ResultOk(it) } ?: ResultError(CommonError.OtherError())
                is ResultError -> value
            }
        }.toResultFlow()
    }

    override suspend fun addDeal(reqParams: CommonAddDealRequest) = tryOrNullWithErrorDefault {
        tradingDataSource.addDeal(reqParams)
    }
}
