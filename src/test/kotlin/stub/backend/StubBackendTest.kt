package stub.backend

import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.repositories.trading.models.common.BetOpenedResponse
import com.api.core.backend.repositories.trading.models.common.InsufficientFundsResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welmefen.core.backend.modelsResponse.ErrorResponseImpl
import com.welmefen.core.backend.modelsResponse.OpenBetResponseImpl
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stand-in backend answers over HTTP and over its WebSocket from its own state. */
class StubBackendTest {

    private val now = AtomicLong(1_797_000_000_000L) // a Tuesday, when every asset trades
    private val backend = StubBackend(state = BackendState { now.get() }).start()
    private val client = OkHttpClient()
    private val gson = Gson()

    @After
    fun tearDown() = backend.stop()

    private fun post(path: String, json: String, token: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(backend.baseUrl + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return client.newCall(request).execute().use { it.code to it.body!!.string() }
    }

    private fun register(): String {
        val (code, body) = post("/v2/user/registration-by-password", """{"data":{"email":"new@user.test","password":"secret1"}}""")
        assertEquals(200, code)
        return JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").getAsJsonObject("access_token")["access_token"].asString
    }

    @Test
    fun configPointsAtTheStandInAndLoginChecksThePassword() {
        val config = gson.fromJson(post("/v4/", "{}").second, ConfigResponse::class.java).toCommonConfig()!!
        assertEquals(backend.wsUrl, config.serversList.single().address)

        register()
        val (wrong, error) = post("/v2/user/login-by-password", """{"data":{"email":"new@user.test","password":"nope"}}""")
        assertEquals(422, wrong)
        assertTrue(error.contains("incorrect_password"))
        val (code, _) = post("/v2/user/login-by-password", """{"data":{"email":"new@user.test","password":"secret1"}}""")
        assertEquals(200, code)
        assertEquals(401, post("/v1/user/values", """{"list":["accounts"]}""", "unknown").first)
    }

    @Test
    fun dealOpensAndSettlesOverTheWebSocket() {
        val token = register()
        val frames = LinkedBlockingQueue<String>()
        val ws = client.newWebSocket(Request.Builder().url(backend.wsUrl).header("Authorization", "Bearer $token").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { frames.put(text) }
            })
        fun next(e: String): String {
            while (true) {
                val frame = frames.poll(10, TimeUnit.SECONDS) ?: error("no frame $e")
                if (JsonParser.parseString(frame).asJsonObject["e"].asString == e) return frame
            }
        }

        ws.send("""[{"t":2,"e":"90","d":[]}]""")
        next("90")
        ws.send("""[{"t":2,"e":"40","d":[{"pair":"BTCUSD","amount":100,"dir":"call","time":1}]}]""")
        val opened = gson.fromJson(next("40"), OpenBetResponseImpl::class.java).getResult() as BetOpenedResponse
        assertEquals(100, opened.amount)

        now.addAndGet(61_000)
        val closed = JsonParser.parseString(next("40")).asJsonObject.getAsJsonArray("d")[0].asJsonObject
        val change = closed["balance_change"].asDouble
        ws.send("""[{"t":2,"e":"98","d":[54]}]""")
        val demo = JsonParser.parseString(next("98")).asJsonObject.getAsJsonArray("d")
            .map { it.asJsonObject }.single { it["group"].asString == "demo" }
        assertEquals(BackendState.DEMO_BALANCE + change, demo["amount"].asDouble, 1e-6)

        ws.send("""[{"t":2,"e":"41","d":[{"pair":"BTCUSD","amount":10,"dir":"put","time":1,"group":"real"}]}]""")
        assertTrue(gson.fromJson(next("41"), OpenBetResponseImpl::class.java).getResult() is InsufficientFundsResponse)
        ws.close(1000, null)
    }

    @Test
    fun unknownTokenGetsTheErrorFrameTheAppMaps() {
        val frames = LinkedBlockingQueue<String>()
        val ws = client.newWebSocket(Request.Builder().url(backend.wsUrl).header("Authorization", "Bearer unknown").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) { frames.put(text) }
            })
        ws.send("""[{"t":2,"e":"120","d":[120]}]""")
        val frame = gson.fromJson(frames.poll(10, TimeUnit.SECONDS), ErrorResponseImpl::class.java)
        val error = CommonError.findOrCreateError(frame.errorCode as Int, frame.err?.message.orEmpty())
        assertTrue(error is CommonError.NotAuthenticated)
        ws.close(1000, null)
    }
}
