package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.repositories.user.models.common.CommonToken
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The WebSocket executor against a loopback socket: it connects to the config's server, pings,
 * matches an answer to its request by code, and turns an error frame into the app's error.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketExecutorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private val frames = CopyOnWriteArrayList<String>()

    /** Answers 120 with its code, 31 with an error frame, a close with a close; keeps every frame it gets. */
    private val socket = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            frames += text
            if ("\"e\":\"120\"" in text) webSocket.send("""{"e":120,"d":[]}""")
            if ("\"e\":\"31\"" in text) webSocket.send("""{"e":31,"err":{"code":"insufficiently_funds","mess":"short"}}""")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun connectsPingsAndMatchesAnswers() = offMain {
        server.enqueue(MockResponse().withWebSocketUpgrade(socket))
        server.start()
        val repository = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val url = server.url("/").toString().replace("http", "ws")
        repository.commonConfig.value = Gson().fromJson(
            """{"result":{"servers_list":[{"address":"$url"}]}}""", ConfigResponse::class.java
        ).toCommonConfig()
        repository.isDataLoaded.first { it } // its stored token (none) is read first: a token set before would be overwritten
        repository.tokenState.value = CommonToken("t1")
        val clientProvider = WSClientProviderImpl()
        val executor = WebSocketRequestExecutorImpl(
            repository, LifecycleRegistry(), WebSocketSelector(repository), ReadyToStartUpdatersProvider(),
            WebSocketListenerCommon(repository, clientProvider), clientProvider,
            WebSocketConnectionRepositoryImpl(PingRequestHandler())
        )
        val handler: RequestHandler = CoroutineExecutorWrapper(executor)

        assertTrue(handler.execute())
        withTimeout(30_000) { repository.closeStateFlow.first { it == NetworkState.OPEN || it == NetworkState.CONNECT } }
        withTimeout(30_000) { while (frames.none { "\"e\":\"90\"" in it }) delay(100) }

        val answer = async { executor.subscribe("120", clientProvider.chartDataApi.getSessionInfo()).first() }
        delay(500) // the subscription is listening before the request goes out
        executor.sendWithToken("120")
        assertEquals(120, (withTimeout(30_000) { answer.await() } as ResultOk).result.code)

        val error = async { executor.subscribe("31", emptyFlow<SessionInfo.Data>()).first() }
        delay(500)
        executor.sendWithToken("31")
        assertEquals(CommonError.Codes.InsufficientFunds.value, (withTimeout(30_000) { error.await() } as ResultError).error.code)
        handler.cancel()
        assertEquals(NetworkState.CLOSE, repository.closeStateFlow.value)
    }
}
