package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.api.core.backend.repositories.trading.models.common.BetErrorResponse
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.CommonBetResponse
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesHistoryRequest
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.google.gson.Gson
import com.welmefen.core.backend.modelsRequest.MakeABetRequestImpl
import java.util.concurrent.atomic.AtomicLong
import okhttp3.OkHttpClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendState
import stub.backend.StubBackend

/** The trading repository over the WebSocket executor against the stand-in backend: history and live points, bets and the error codes of refused ones. */
@RunWith(RobolectricTestRunner::class)
class TradingRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val now = AtomicLong(1_797_000_000_000L) // a Friday, when every asset trades
    private val state = BackendState { now.get() }
    private val backend = StubBackend(state = state).start()

    @After
    fun stop() = backend.stop()

    /** The app's socket executor and trading repository, connected as [user]'s session; the handler ends it. */
    private suspend fun connect(user: BackendState.User): Pair<TradingRepository, RequestHandler> {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.commonConfig.value = Gson().fromJson(
            """{"result":{"servers_list":[{"address":"${backend.wsUrl}"}]}}""", ConfigResponse::class.java
        ).toCommonConfig()
        val token = state.issueTokens(user).first
        appData.isDataLoaded.first { it } // its stored token (none) is read first: a token set before would be overwritten
        appData.tokenState.value = CommonToken(token)
        // The session's bearer token on the handshake, as the graph's CookieInterceptor gives it.
        val wsClient = WSClientProviderImpl(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        val executor = WebSocketRequestExecutorImpl(
            appData, LifecycleRegistry(), WebSocketSelector(appData), ReadyToStartUpdatersProvider(),
            WebSocketListenerCommon(appData, wsClient), wsClient, WebSocketConnectionRepositoryImpl(PingRequestHandler())
        )
        val repository: TradingRepository = TradingRepositoryImpl(
            TradingDataSource(executor, wsClient, Provider { throw AssertionError("UserApi") }), SafeRequestsApiImpl()
        )
        val handler: RequestHandler = CoroutineExecutorWrapper(executor)
        assertTrue(handler.execute())
        withTimeout(30_000) { appData.closeStateFlow.first { it == NetworkState.OPEN || it == NetworkState.CONNECT } }
        return repository to handler
    }

    @Test
    fun historyAndLivePointsComeFromTheSocket() = offMain {
        val (repository, handler) = connect(state.register("t@user.test", "secret1", "usd", "de"))
        try {
            val candles = withTimeout(30_000) {
                repository.historyCandle(CommonGetCandlesHistoryRequest("EURUSD", now.get(), null, 1))
            } as ResultOk
            assertTrue(candles.result.size > 1)
            assertTrue(candles.result.all { it.time <= now.get() / 1000 })

            val point = withTimeout(30_000) { repository.subscribeToTradingPoints(CommonGetBetRequest("EURUSD")).first() } as ResultOk
            assertEquals("EURUSD", point.result.activeId)
        } finally {
            handler.cancel()
        }
    }

    @Test
    fun aBetTheServerRefusesMapsToTheAppsErrorCode() = offMain {
        val user = state.register("bets@user.test", "secret1", "usd", "de")
        val (repository, handler) = connect(user)
        try {
            suspend fun bet(pair: String, amount: Int, minutes: Int, account: BackendState.Account = user.demo) = withTimeout(30_000) {
                val asset = TradingAsset(PlatformAsset(pair, pair, PlatformAssetApi.AssetGroup.Other, true, TimeAvailability(80), TimeAvailability(80), 80), pair, minutes * 60)
                val params = TradingParams(account.id, amount, BetParams.Direction.CALL_UP, now.get(), minutes, asset, account === user.demo)
                repository.makeABet(MakeABetRequestImpl(params)).first()
            }.also { delay(1000) } // the refusal's other copy (answer or error stream) goes by before the next bet
            // A refusal reaches the request either as its answer (the bet response's error) or on the
            // socket's error stream, whichever comes first; both give the app the same code.
            fun code(result: CommonResult<CommonBetResponse>) = when (result) {
                is ResultOk -> (result.result as BetErrorResponse).errorCode
                is ResultError -> result.error.code
            }

            assertEquals("EURUSD", ((bet("EURUSD", 10, 1) as ResultOk).result as BetOpenedResponse).assetId)
            val refused = mutableListOf(bet("EURUSD", 9_000, 1), bet("EURUSD", 10, 1, user.real), bet("EURUSD", 10, 90))
            now.addAndGet(86_400_000L) // Saturday: currency pairs don't trade
            refused += bet("EURUSD", 10, 1)
            // A code the app doesn't know is an unexpected error.
            val codes = CommonError.Codes::class.java.enumConstants.associateBy { it.value }
            assertEquals(
                listOf(CommonError.Codes.AmountLimitExceeded, CommonError.Codes.InsufficientFunds, CommonError.Codes.UnexpectedError, CommonError.Codes.PairUnavailable),
                refused.map { codes[code(it)] },
            )
        } finally {
            handler.cancel()
        }
    }
}
