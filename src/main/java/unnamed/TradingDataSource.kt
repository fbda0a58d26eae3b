package unnamed

import android.util.Log
import com.api.core.backend.domain.models.abstractModels.WebSocketRequestAbstract
import com.api.core.backend.domain.models.abstractModels.WebSocketResponseAbstract
import com.api.core.backend.domain.models.requestModels.CommonAddDealRequest
import com.api.core.backend.domain.models.requestModels.MakeABetRequestApi
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.CommonChartEntriesHistoryPoint
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesFromTimestampRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesToTimestampRequest
import com.google.gson.Gson
import com.tinder.scarlet.Message
import com.tinder.scarlet.WebSocket
import com.welmefen.core.backend.modelsRequest.BetPlacedProceedRequestImpl
import com.welmefen.core.backend.modelsRequest.GetBetRequestImpl
import com.welmefen.core.backend.modelsRequest.GetCandlesFromTimestampRequestImpl
import com.welmefen.core.backend.modelsRequest.GetCandlesToTimestampRequestImpl
import com.welmefen.core.backend.modelsResponse.ChartEntryPointResponseImpl
import com.welmefen.core.backend.modelsResponse.ChartEntryPointsHistoryResponseImpl
import com.welmefen.core.backend.modelsResponse.ChartPointsHistoryResponseImpl
import com.welmefen.core.backend.modelsResponse.OpenBetResponseImpl
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

typealias TradingPointsResult = CommonResult<CommonChartEntryPoint>
typealias PointsHistoryResult = CommonResult<List<CommonChartEntryPoint>>
typealias HistoryCandleResult = CommonResult<List<CommonChartEntriesHistoryPoint>>
typealias GetBetResult = CommonResult<ChartEntryPointResponseImpl>
typealias GetCandlesToTimestampResult = CommonResult<List<CommonChartEntriesHistoryPoint>>
typealias GetCandlesFromTimestampResult = CommonResult<List<CommonChartEntriesHistoryPoint>>

/** The trading calls [SafeTradingRepository] makes: bets go out on the socket, deals to the HTTP API. */
interface TradingDataSourceApi {
    /** The answers to one bet request. */
    suspend fun makeABet(request: MakeABetRequestApi): Flow<CommonResult<OpenBetResponseImpl>>

    /** Reports a closed robot deal. */
    suspend fun addDeal(request: CommonAddDealRequest): Any
}

/**
 * Trading requests over the WebSocket executor. Each goes out with the token under its frame name;
 * the backend answers under the same name, and the answer is read from the socket's frames as the
 * response class the request expects (frames that are not one are skipped).
 */
class TradingDataSource(
    val webSocketRequestExecutor: WebSocketRequestExecutorBase<*>,
    wsClient: WSClientProviderImpl,
    private val userApi: Provider<UserApi>,
) : TradingDataSourceApi {

    @PublishedApi internal val gson = Gson()

    /** The socket's text frames, listened to from the start, so no answer comes before its listener. */
    @PublishedApi internal val texts: SharedFlow<String> = wsClient.chartDataApi.observeWebSocketEvent()
        .filterIsInstance<WebSocket.Event.OnMessageReceived>()
        .mapNotNull { (it.message as? Message.Text)?.value }
        .shareIn(CoroutineScope(SupervisorJob() + Dispatchers.IO), SharingStarted.Eagerly)

    /** The frames read as [T] (a frame without a numeric name is none). */
    @PublishedApi internal inline fun <reified T : WebSocketResponseAbstract> frames(source: Flow<String>): Flow<T> =
        source.mapNotNull { runCatching { gson.fromJson(it, T::class.java).also { frame -> frame.code } }.getOrNull() }

    /** Listens for the answers under [name] (connection errors among them), then sends [request]. */
    @PublishedApi internal inline fun <reified T : WebSocketResponseAbstract> listen(
        name: String,
        request: WebSocketRequestAbstract,
    ): Flow<CommonResult<T>> = channelFlow {
        val listening = CompletableDeferred<Unit>()
        launch {
            webSocketRequestExecutor.subscribe(name, frames<T>(texts.onSubscription { listening.complete(Unit) })).collect { send(it) }
            listening.complete(Unit) // a closed socket answers at once, without listening
        }
        listening.await()
        webSocketRequestExecutor.sendWithToken(name, request)
    }

    /** The first answer to [request]; none within the timeout is a TimeoutException error. */
    private suspend inline fun <reified T : WebSocketResponseAbstract> ask(name: String, request: WebSocketRequestAbstract) =
        withTimeoutOrNull(TIMEOUT_MS) { listen<T>(name, request).first() } ?: ResultError(CommonError.TimeoutException())

    /** The answers to [request] under [requestCode], with the errors [outputFlow] adds. */
    inline fun <reified T : WebSocketResponseAbstract> sendAndSubscribe(
        outputFlow: Flow<CommonResult<T>>,
        request: WebSocketRequestAbstract,
        requestCode: String,
    ): Flow<CommonResult<T>> = merge(outputFlow, listen<T>(requestCode, request))

    /**
     * The bet is sent once; its answers (opened, then closed, under the request's name) are read in
     * turn by whoever collects the flow: the trader reads it twice, for the opening and the closing.
     * Listening ends with the first answer that is not an opening (the closing, or a refusal).
     */
    override suspend fun makeABet(request: MakeABetRequestApi): Flow<CommonResult<OpenBetResponseImpl>> {
        val answers = Channel<CommonResult<OpenBetResponseImpl>>(Channel.UNLIMITED)
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            listen<OpenBetResponseImpl>(MAKE_A_BET, request as WebSocketRequestAbstract).transformWhile {
                emit(it)
                (it as? ResultOk)?.result?.getResult() is BetOpenedResponse
            }.collect { answers.send(it) }
        }
        return answers.receiveAsFlow()
    }

    override suspend fun addDeal(request: CommonAddDealRequest) = userApi.get().addDeal(request)

    /** The asset's live quotes (the subscription the repository opened under "8"). */
    fun getBet(request: WebSocketRequestAbstract) = listen<ChartEntryPointResponseImpl>(QUOTES, request)

    suspend fun getCandleHistory(request: WebSocketRequestAbstract) = ask<ChartPointsHistoryResponseImpl>(POINTS_HISTORY, request)

    suspend fun getCandleEntriesHistory(request: WebSocketRequestAbstract) =
        ask<ChartEntryPointsHistoryResponseImpl>(CANDLES_HISTORY, request)

    suspend fun getCandlesToTimestamp(request: WebSocketRequestAbstract) =
        ask<ChartEntryPointsHistoryResponseImpl>(CANDLES_TO_TIMESTAMP, request)

    suspend fun getCandlesFromTimestamp(request: WebSocketRequestAbstract) =
        ask<ChartEntryPointsHistoryResponseImpl>(CANDLES_FROM_TIMESTAMP, request)

    /** The account's opened-bet pushes ("22"), each a result. */
    fun getDepositEvents() = listen<OpenBetResponseImpl>(BET_PLACED, BetPlacedProceedRequestImpl())

    /** Waits for the next bet opened on the account. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun awaitBetPlacement(request: WebSocketRequestAbstract) =
        ask<OpenBetResponseImpl>(BET_PLACED, BetPlacedProceedRequestImpl())

    companion object {
        private const val TIMEOUT_MS = 10_000L
        const val QUOTES = "8"
        const val BET_PLACED = "22"
        // Frame names this client gives its one-off requests; the backend answers under each.
        const val MAKE_A_BET = "13"
        const val POINTS_HISTORY = "14"
        const val CANDLES_HISTORY = "15"
        const val CANDLES_TO_TIMESTAMP = "16"
        const val CANDLES_FROM_TIMESTAMP = "17"
    }
}

/** The response's common model; a response without one fails (inside [toCommon]'s block). */
fun <T> ResultOk<out ResultData<T>>.toCommon(): ResultOk<T & Any> = ResultOk(checkNotNull(result.getResult()) { "empty response" })

fun ResultError.toCommon() = this

fun <T : Any> T.toResultOk() = ResultOk(this)

/** Runs a repository call; a failure becomes an OtherError result naming it. */
suspend fun <T> toCommon(block: suspend () -> CommonResult<T>): CommonResult<T> = try {
    block()
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    ResultError(CommonError.OtherError("${e::class.simpleName}: ${e.message}"))
}

internal fun CommonGetBetRequest.toDsm(): WebSocketRequestAbstract = GetBetRequestImpl(assetId)

internal fun CommonGetCandlesToTimestampRequest.toDsm(): WebSocketRequestAbstract = GetCandlesToTimestampRequestImpl(size, to, assetId)

internal fun CommonGetCandlesFromTimestampRequest.toDsm(): WebSocketRequestAbstract =
    GetCandlesFromTimestampRequestImpl(assetId, size, from)

fun Throwable.stackTraceOf(): String = StringWriter().also { printStackTrace(PrintWriter(it)) }.toString()

/** The trading layer's debug log. */
internal fun log(message: String) {
    Log.d("Trading", message.trimIndent())
}
