package unnamed

import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest
import com.api.core.backend.repositories.user.models.common.CommonLoginRequest
import com.api.core.backend.repositories.user.models.common.CommonRegisterRequest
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

/** The user repository from CoreComponent against the stand-in backend: registration, password login, the
 * signed-in user's profile, its set-session call, a wrong password, a password reminder for an unknown e-mail. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val state = BackendState { System.currentTimeMillis() }
    private val backend = StubBackend(state = state).start()
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("backend.url")
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    @Test
    fun registerAndLoginGetTheUsersTokensAndAWrongPasswordIsRefused() = offMain {
        System.setProperty("backend.url", backend.baseUrl)
        // A graph of its own: the process's one (CoreComponentHolder) keeps the HTTP clients of the test that built them.
        val core = CoreComponent(ContextModule(ApplicationProvider.getApplicationContext()), DataModule(), LoggerModule(), DomainModule(),
            DispatchersModule(), StorageModule(), NetworkModule())
        core.appDataRepositoryProvider.get().commonConfig.value =
            Gson().fromJson("""{"result":{"domain":"stub.test"}}""", ConfigResponse::class.java).toCommonConfig()
        val users = core.userRepositoryProvider.get()

        val registered = users.registerUser(CommonRegisterRequest("new@user.test", "secret1", "en", "android", "", "7", currency = "eur")) as ResultOk
        assertEquals("eur", state.userByToken(registered.result.token)!!.currency)

        val login = users.login(CommonLoginRequest("new@user.test", "secret1", null)) as ResultOk
        assertEquals("new@user.test", state.userByToken(login.result.token)!!.email)
        val refresh = CiSessionProvider(ApplicationProvider.getApplicationContext()).refreshTokenState().value
        assertEquals(state.userByToken(login.result.token)!!.id, state.renew(refresh).let { state.userByToken(it.first)!!.id })

        core.appDataRepositoryProvider.get().tokenState.value = login.result
        assertEquals("new@user.test", (users.validateToken(login.result) as ResultOk).result.email)
        (users as UserRepositoryBase).userDataSourceBase.requestSession("session-1", 1_700_000_000L).getResult()
        assertEquals("session-1" to 1_700_000_000L, state.userByToken(login.result.token)!!.session)

        val wrong = users.login(CommonLoginRequest("new@user.test", "wrong-password", null)) as ResultError
        assertTrue(wrong.error is CommonError.ValidationError)
        val unknown = users.forgotPassword(CommonForgotPasswordRequest("nobody@user.test", "")) as ResultError
        assertTrue(unknown.error is CommonError.SocialUserNotExist)
    }
}
