package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendState
import stub.backend.StubBackend

/** CoreComponent's common API and currency use case against the stand-in backend: the VPN list and the platform's currencies. */
@RunWith(RobolectricTestRunner::class)
class CommonApiTest {

    private val state = BackendState { System.currentTimeMillis() }
    private val backend = StubBackend(state = state).start()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun vpnListAndCurrenciesComeFromTheBackend() = offMain {
        System.setProperty("backend.url", backend.baseUrl)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A graph of its own: the process's one (CoreComponentHolder) keeps the HTTP clients of the test that built them.
        val core = CoreComponent(ContextModule(ApplicationProvider.getApplicationContext()), DataModule(), LoggerModule(), DomainModule(),
            DispatchersModule(), StorageModule(), NetworkModule())
        core.appDataRepositoryProvider.get().commonConfig.value =
            Gson().fromJson("""{"result":{"domain":"stub.test"}}""", ConfigResponse::class.java).toCommonConfig()
        state.vpnApps += "Outline"

        val items = VpnListProvider1(AppResourceProvider(context), core.commonApiProvider.get()).loadItems()
        assertEquals(state.vpnApps, items.map { it.name })

        assertTrue(core.getCurrencyUseCaseProvider.get().invoke())
        assertEquals(listOf("DEMO") + state.currencies, core.appDataRepositoryProvider.get().currenciesState.value.currency.map { it.code })
    }
}
