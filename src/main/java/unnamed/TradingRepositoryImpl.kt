/*
 * Adapts a trading data source to the common result types for trading points, candle history, bet
 * placement and buy events. Subscription methods send websocket requests first, then wrap the
 * source's flows in small Flow classes. Each wrapper hands collection to a collector that converts
 * every upstream value into one ResultOk or ResultError and forwards it downstream. The history
 * methods make two fetches in a row and join the pages. All calls go through one data source
 * field, which is cast once at construction.
 */
package unnamed

import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesFromTimestampRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesHistoryRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesToTimestampRequest
import com.welmefen.core.backend.modelsRequest.BetPlacedProceedRequestImpl
import com.welmefen.core.backend.modelsRequest.GetBetRequestImpl
import com.welmefen.core.backend.modelsRequest.GetBetSupportingRequestImpl
import com.welmefen.core.backend.modelsRequest.GetCandleHistoryRequestImpl
import com.welmefen.core.backend.modelsResponse.OpenBetResponseImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class TradingRepositoryImpl(
    source: TradingDataSourceApi,
    safeRequestsApi: SafeRequestsApi,
) : SafeTradingRepository(
    source, safeRequestsApi
) {

    /**
     * The cast throws ClassCastException during construction if the given source implements
     * TradingDataSourceApi but is not a TradingDataSource. The websocket executor and every fetch
     * below are reached through this field.
     */
    private val tradingDataSource = source as TradingDataSource

    override suspend fun subscribeToTradingPoints(
        request: CommonGetBetRequest,
    ): Flow<TradingPointsResult> {
        // The request with code "8" is sent when this method is called, not when the returned flow
        // is collected. unsubscribeFromTradingPoints sends the same kind of request for the same
        // assetId under code "9".
        val subscribeRequestDSM = GetBetSupportingRequestImpl(request.assetId)
        tradingDataSource.webSocketRequestExecutor.sendWithToken(
            wsra = subscribeRequestDSM,
            name = "8",
        )
        val getBetRequestDSM = GetBetRequestImpl(request.assetId)
        val ewsAdapterFlow = tradingDataSource.getBet(getBetRequestDSM)
        // The wrapper does no work until it is collected. Each source item is then mapped by
        // TradingPointsFlowCollector.
        return TradingPointsFlow(ewsAdapterFlow)
    }

    override suspend fun unsubscribeFromTradingPoints(request: CommonGetBetRequest) =
        tradingDataSource.webSocketRequestExecutor.sendWithToken("9", GetBetSupportingRequestImpl(request.assetId))

    /**
     * Example: the first page ends at request.toId and its last point has timeMillis 1000. The
     * second fetch then passes 999 as toId. If that page holds 10 points, 10 / 2 + 1 = 6 of them
     * are appended, giving first page plus 6.
     */
    override suspend fun historyPoints(request: CommonGetCandlesHistoryRequest): PointsHistoryResult {
        val firstResult = fetchPoints(request, request.toId)
        // An error from the first fetch is returned unchanged, and no second request is made.
        if (firstResult !is ResultOk) return firstResult
        if (firstResult.result.isEmpty()) {
            return ResultError(error = CommonError.OtherError())
        }

        // Load the page preceding the last point and append about its first half.
        val lastTime = firstResult.result.last().timeMillis
        val secondResult = fetchPoints(request, lastTime - 1)
        return if (secondResult is ResultOk) {
            // This inner return leaves the method directly, so a non-empty first page is dropped
            // when the second page is empty.
            if (secondResult.result.isEmpty()) {
                return ResultError(error = CommonError.OtherError())
            } else {
                ResultOk(
                    firstResult.result + secondResult.result.take(
                        secondResult.result.size / 2 + 1
                    )
                )
            }
        } else {
            secondResult
        }
    }

    /**
     * Loads one page ending at toId. A ResultOk from the source is unwrapped with getResult() and
     * wrapped again. Source errors pass through unchanged. Any thrown Exception is logged and
     * turned into OtherError.
     */
    private suspend fun fetchPoints(
        request: CommonGetCandlesHistoryRequest,
        toId: Long?,
    ): PointsHistoryResult {
        return try {
            val getPointsHistoryRequestDSM = GetCandleHistoryRequestImpl(request.assetId,
                toId)
            val dsmPointsResult = tradingDataSource.getCandleHistory(getPointsHistoryRequestDSM)
            when (dsmPointsResult) {
                is ResultOk -> {
                    dsmPointsResult.result.getResult().let {
                        ResultOk(it)
                    } ?: ResultError(error = CommonError.OtherError())
                }

                is ResultError -> dsmPointsResult
            }
        } catch (e: Exception) {
            // For an IOException this gives "IOException encountered when executing request.". The
            // same text is logged with the stack trace and also carried in the returned error.
            val errorMessage = "${e::class.simpleName} encountered when executing request."
            log(
                """
            $errorMessage
            Stacktrace:
            ${e.stackTraceOf()}
        """
            )
            ResultError(error = CommonError.OtherError(errorMessage))
        }
    }

    /**
     * Works the same way as historyPoints, but reads candle entries and uses each entry's time
     * field to choose where the second page ends. The same empty-page and half-plus-one rules
     * apply.
     */
    override suspend fun historyCandle(request: CommonGetCandlesHistoryRequest): HistoryCandleResult {
        val firstResult = fetchEntries(request, request.toId)
        if (firstResult !is ResultOk) return firstResult
        if (firstResult.result.isEmpty()) {
            return ResultError(error = CommonError.OtherError())
        }

        // Load the page preceding the last entry and append about its first half.
        val lastTime = firstResult.result.last().time
        val secondResult = fetchEntries(request, lastTime - 1)

        return if (secondResult is ResultOk) {
            if (secondResult.result.isEmpty()) {
                return ResultError(error = CommonError.OtherError())
            } else {
                ResultOk(
                    firstResult.result + secondResult.result.take(
                        secondResult.result.size / 2 + 1
                    )
                )
            }
        } else {
            secondResult
        }
    }

    /**
     * Works the same way as fetchPoints, but calls getCandleEntriesHistory instead of
     * getCandleHistory.
     */
    private suspend fun fetchEntries(
        request: CommonGetCandlesHistoryRequest,
        toId: Long?,
    ): HistoryCandleResult {
        return try {
            val getPointsHistoryRequestDSM = GetCandleHistoryRequestImpl(request.assetId,
                toId)
            val dsmPointsResult =
                tradingDataSource.getCandleEntriesHistory(getPointsHistoryRequestDSM)
            when (dsmPointsResult) {
                is ResultOk -> {
                    dsmPointsResult.result.getResult().let {
                        ResultOk(it)
                    } ?: ResultError(error = CommonError.OtherError())
                }

                is ResultError -> dsmPointsResult
            }
        } catch (e: Exception) {
            val errorMessage = "${e::class.simpleName} encountered when executing request."
            log(
                """
            $errorMessage
            Stacktrace:
            ${e.stackTraceOf()}
        """
            )
            ResultError(error = CommonError.OtherError(errorMessage))
        }
    }

    /**
     * Sends a BetPlacedProceedRequestImpl under request code "22" through sendAndSubscribe. The
     * deposit event stream is passed in as outputFlow. The OpenBetResponseImpl results are mapped
     * to CommonBetResponse by BuySuccessfulFlow.
     */
    suspend fun subscribeToBuySuccessful(): Flow<CommonResult<CommonBetResponse>> {
        val betPlacedRequest = BetPlacedProceedRequestImpl()
        val depositEventsDsm = tradingDataSource.getDepositEvents()

        val sendAndSubscribe = tradingDataSource.sendAndSubscribe<OpenBetResponseImpl>(
            outputFlow = flow {
                // Only ResultError items from the deposit events are emitted into outputFlow.
                // ResultOk items are collected and dropped.
                depositEventsDsm.collect { domainResult ->
                    when (domainResult) {
                        is ResultError -> emit(domainResult)
                        is ResultOk -> Unit
                    }
                }
            },
            betPlacedRequest,
            requestCode = "22",
        )

        return BuySuccessfulFlow(sendAndSubscribe)
    }

    /**
     * The request is converted with toDsm before the call. A successful source result is converted
     * with toCommon, and its payload is wrapped again in ResultOk. An error is converted with
     * toCommon alone.
     */
    override suspend fun getCandlesToTimestamp(request: CommonGetCandlesToTimestampRequest): GetCandlesToTimestampResult =
        toCommon {
            val dsmRequest = request.toDsm()
            val dsmToTimestampCandlesResult =
                tradingDataSource.getCandlesToTimestamp(
                    request = dsmRequest
                )
            when (dsmToTimestampCandlesResult) {
                is ResultOk -> dsmToTimestampCandlesResult
                    .toCommon()
                    .result
                    .toResultOk()

                is ResultError -> dsmToTimestampCandlesResult.toCommon()
            }
        }

    /**
     * Follows the same conversion steps as getCandlesToTimestamp, using the from-timestamp request
     * and source call.
     */
    override suspend fun getCandlesFromTimestamp(request: CommonGetCandlesFromTimestampRequest): GetCandlesFromTimestampResult =
        toCommon {
            val dsmRequest = request.toDsm()
            val dsmToFromCandlesResult =
                tradingDataSource.getCandlesFromTimestamp(
                    request = dsmRequest
                )
            when (dsmToFromCandlesResult) {
                is ResultOk -> dsmToFromCandlesResult
                    .toCommon()
                    .result
                    .toResultOk()

                is ResultError -> dsmToFromCandlesResult.toCommon()
            }
        }

    /**
     * Suspends until the source's awaitBetPlacement finishes. The method returns Unit, so the
     * value built inside toCommon, success or error, is not passed to the caller.
     */
    override suspend fun awaitBetPlacement(request: CommonGetBetRequest) {
        toCommon {
            val getBetRequestDSM = request.toDsm()
            val dsmAwaitBetPlacedResult =
                tradingDataSource.awaitBetPlacement(
                    request = getBetRequestDSM
                )
            when (dsmAwaitBetPlacedResult) {
                is ResultOk -> dsmAwaitBetPlacedResult
                    .toCommon()
                    .result
                    .toResultOk()

                is ResultError -> dsmAwaitBetPlacedResult.toCommon()
            }
        }
    }

    /**
     * Each collect starts a new collection of the wrapped flow, with a new
     * BuySuccessfulFlowCollector in front of the caller's collector.
     */
    private class BuySuccessfulFlow(
        private val flow: Flow<CommonResult<OpenBetResponseImpl>>,
    ) : Flow<CommonResult<CommonBetResponse>> {

        override suspend fun collect(collector: FlowCollector<CommonResult<CommonBetResponse>>) {
            flow.collect(
                BuySuccessfulFlowCollector(collector)
            )
        }
    }

    private class BuySuccessfulFlowCollector(
        private val downstream: FlowCollector<CommonResult<CommonBetResponse>>,
    ) : FlowCollector<CommonResult<OpenBetResponseImpl>> {

        /**
         * Each upstream value leads to exactly one downstream emit. A ResultOk whose getResult()
         * is null becomes OtherError, and errors pass through unchanged.
         */
        override suspend fun emit(value: CommonResult<OpenBetResponseImpl>) {
            val result = when (value) {
                is ResultOk -> {
                    value.result.let {
                        it.getResult()?.let { ResultOk(it) }
                            ?: ResultError(CommonError.OtherError())
                    }
                }

                is ResultError -> {
                    value
                }
            }

            downstream.emit(result)
        }
    }

    /**
     * Wraps the getBet flow in the same way as BuySuccessfulFlow. Every collect creates a new
     * TradingPointsFlowCollector around the caller's collector.
     */
    private class TradingPointsFlow(
        private val flow: Flow<GetBetResult>,
    ) : Flow<TradingPointsResult> {

        override suspend fun collect(collector: FlowCollector<TradingPointsResult>) {
            flow.collect(TradingPointsFlowCollector(collector))
        }
    }

    private class TradingPointsFlowCollector(
        private val downstream: FlowCollector<TradingPointsResult>,
    ) : FlowCollector<GetBetResult> {

        /**
         * Picks the entry point from each successful GetBetResult. If getEntryPoint() returns
         * null, OtherError is emitted instead, and upstream errors are forwarded as they are.
         */
        override suspend fun emit(value: GetBetResult) {
            val result = when (value) {
                is ResultOk -> {
                    value.result.let {
                        it.getEntryPoint()?.let { ResultOk(it) }
                            ?: ResultError(CommonError.OtherError())
                    }
                }

                is ResultError -> {
                    value
                }
            }

            downstream.emit(result)
        }
    }
}
