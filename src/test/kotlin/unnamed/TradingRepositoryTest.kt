package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.trading.models.common.CommonGetBetRequest
import com.api.core.backend.repositories.trading.models.common.CommonGetCandlesHistoryRequest
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendState
import stub.backend.StubBackend

/** The trading repository over the WebSocket executor against the stand-in backend: history and live points. */
@RunWith(RobolectricTestRunner::class)
class TradingRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val now = AtomicLong(1_797_000_000_000L) // a Tuesday, when every asset trades
    private val state = BackendState { now.get() }
    private val backend = StubBackend(state = state).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun historyAndLivePointsComeFromTheSocket() = offMain {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.commonConfig.value = Gson().fromJson(
            """{"result":{"servers_list":[{"address":"${backend.wsUrl}"}]}}""", ConfigResponse::class.java
        ).toCommonConfig()
        appData.tokenState.value = CommonToken(state.issueTokens(state.register("t@user.test", "secret1", "usd", "de")).first)
        val wsClient = WSClientProviderImpl()
        val executor = WebSocketRequestExecutorImpl(
            appData, LifecycleRegistry(), WebSocketSelector(appData), ReadyToStartUpdatersProvider(),
            WebSocketListenerCommon(appData, wsClient), wsClient, WebSocketConnectionRepositoryImpl(PingRequestHandler())
        )
        val repository: TradingRepository = TradingRepositoryImpl(
            TradingDataSource(executor, wsClient, Provider { throw AssertionError("UserApi") }), SafeRequestsApiImpl()
        )
        val handler: RequestHandler = CoroutineExecutorWrapper(executor)
        assertTrue(handler.execute())
        withTimeout(10_000) { appData.closeStateFlow.first { it == NetworkState.OPEN || it == NetworkState.CONNECT } }

        val candles = withTimeout(20_000) {
            repository.historyCandle(CommonGetCandlesHistoryRequest("EURUSD", now.get(), null, 1))
        } as ResultOk
        assertTrue(candles.result.size > 1)
        assertTrue(candles.result.all { it.time <= now.get() / 1000 })

        val point = withTimeout(10_000) { repository.subscribeToTradingPoints(CommonGetBetRequest("EURUSD")).first() } as ResultOk
        assertEquals("EURUSD", point.result.activeId)
        handler.cancel()
    }
}
