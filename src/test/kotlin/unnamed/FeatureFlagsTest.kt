package unnamed

import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
import com.base.core.backend.localmodels.RegUserState
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

/** A signed-in user's feature flags, loaded by the app-data updater from the stand-in backend, reach the flag value manager. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private val backend = StubBackend().start()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun flagsLoadForASignedInUser() = offMain {
        System.setProperty("backend.url", backend.baseUrl)
        val core = CoreComponent(ContextModule(ApplicationProvider.getApplicationContext()), DataModule(), LoggerModule(),
            DomainModule(), DispatchersModule(), StorageModule(), NetworkModule())
        val appData = core.appDataRepositoryProvider.get()
        appData.commonConfig.value = Gson().fromJson("""{"result":{"domain":"stub.test"}}""", ConfigResponse::class.java).toCommonConfig()
        val users = core.userRepositoryProvider.get()
        val token = (users.registerUser(CommonRegisterRequest("flags@user.test", "secret1", "en", "android", "", "7", currency = "usd")) as ResultOk).result
        appData.isDataLoaded.first { it } // its stored token (none) is read first: a token set before would be overwritten
        appData.tokenState.value = token
        appData.userState.value = (users.validateToken(token) as ResultOk).result
        appData.regUserState.value = RegUserState(isUserDataLoaded = true, isLoading = false)
        appData.startupFlow.emit(true)

        core.appDataUpdatersProvider.get().forEach { if (it is UpdateListenerForFeatureFlags) it.start() }

        withTimeout(30_000) { appData.featureFlagsState.first { it == FeatureFlagsLoadingState.Success } }
        val flags = core.featureFlagValueManagerProvider.get()
        assertEquals(60, flags.awaitBetTimeInSeconds(30))
        assertEquals(Strategy.OPTIMAL, flags.getDefaultStrategy())
        assertEquals(mapOf("usd" to 250, "eur" to 250, "usdt" to 250), flags.getRecommendedDeposit())
    }
}
