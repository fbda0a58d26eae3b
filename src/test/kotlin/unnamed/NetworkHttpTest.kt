package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.requestModels.ConfigRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class NetworkHttpTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The last request the client sent, answered with [body] and no server. */
    private var sent: Request? = null

    private fun answering(body: String) = Interceptor { chain ->
        sent = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    private val siteUrlProvider = object : SiteUrlProvider(
        AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
    ) {
        var prepared = 0
        override fun prepare() { prepared++ }
        override fun finish() = Unit
    }

    @Test
    fun originHeaderOnEveryRequest() {
        val client = OkHttpClient.Builder().addInterceptor(OriginInterceptor(siteUrlProvider))
            .addInterceptor(answering("{}")).build()
        client.newCall(Request.Builder().url("https://config.test/v4/?a=1").build()).execute().close()
        assertEquals("https://broker.example", sent!!.header("origin"))
        assertEquals("https://config.test/v4/?a=1", sent!!.url.toString())
        assertEquals(1, siteUrlProvider.prepared)
    }

    @Test
    fun configCallPostsItsBody() = runBlocking {
        val api = Retrofit.Builder().baseUrl("https://config.test/")
            .client(OkHttpClient.Builder().addInterceptor(answering("""{"code":200,"result":{"domain":"broker.test"}}""")).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)
        val request = ConfigRequest("app", "store", "EN", true, false, "carrier", "DE", "DE", "device", "ad")

        val response = api.getConfig(request)

        assertEquals("POST", sent!!.method)
        assertEquals("/v4/", sent!!.url.encodedPath)
        val body = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()
        assertEquals(com.google.gson.Gson().toJson(request), body)
        assertEquals(200, response.code)
    }

    @Test
    fun internetCheckReadsTheActiveNetwork() = runBlocking {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val useCase = CheckInternetUseCaseImpl(ConnectionStatusProvider(context))
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
        assertEquals(InternetCheckResult.Success, useCase())

        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals(InternetCheckResult.Failure, useCase())
    }
}
