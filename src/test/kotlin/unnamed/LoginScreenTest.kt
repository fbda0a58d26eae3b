package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonShortUser
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import javax.inject.Provider

/** The log-in screen (SocialAuthPart) built as the screens provider builds it, signing in with email and password. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val requests = mutableListOf<Pair<Any?, Any?>>()
    private var openedApp = false
    private val shownErrors = mutableListOf<CommonError>()
    private lateinit var appData: AppDataRepository
    private val successEvents = MutableSharedFlow<SuccessLoginUseCase.Result>(extraBufferCapacity = 1)

    private class Rule(private val valid: (String) -> Boolean) : TextValidationUseCase() {
        override fun validate(): FieldState =
            if (valid(text)) ValidFieldState else NotValidFieldState(NotValidFieldState.RuleReason.TOO_SHORT)
    }

    private fun open(serverRefuses: Boolean): SocialAuthPart {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().get()
        val tokens = TokenUseCase(activity)
        appData = AppDataRepository(tokens, FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(activity))
        val users = proxy<UserRepository> { _, _ -> null }
        val login = proxy<ResultApi> { _, args ->
            requests += args!![0] to args[1]
            if (serverRefuses) ResultError(CommonError.IncorrectCredentials())
            else ResultOk(Unit).also { appData.shortUserState.value = CommonShortUser(args[0] as String, "trader", "DE", true, false) }
        }
        val callbacks = proxy<AuthCallbacks> { name, _ -> if (name == "startAsync") openedApp = true; Unit }
        val errors = object : ShowLoginErrorDialogUseCase {
            override suspend fun handleError(error: CommonError) {
                shownErrors += error
            }
        }
        val alerts = object : ShowAlertDialogUseCase {
            override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) {}
            override fun dismissAll() {}
        }
        val registered = object : SuccessRegisterUseCase {
            override suspend fun execute() = ResultOk(Unit)
            override fun getEventsFlow(): SharedFlow<Unit> = MutableSharedFlow()
        }
        val loggedIn = object : SuccessLoginUseCase {
            override fun observe() = successEvents
        }
        val checkbox = proxy<CheckboxValidationUseCase> { _, _ -> ValidationResult.Success }
        val executor = proxy<InitializeExecutorUseCase> { _, _ -> true }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            LoginViewModel::class.java to Provider {
                LoginViewModel(
                    Rule { '@' in it }, Rule { it.length >= 6 }, checkbox, proxy<RegisterUseCase> { _, _ -> null }, appData,
                    proxy<ReporterApi> { _, _ -> null }, proxy<BaseRegistrationCallback> { _, _ -> null }, registered, loggedIn,
                    EventsFlowsProvider(), login, DuoAuthCodeUseCaseImpl(RegisterAndLoginParamsUseCase()), callbacks, errors, Router(),
                    proxy<ScreensProvider> { _, _ -> null }, ShouldCleanProvider(), executor, SavedEmailValue(),
                )
            }
        )
        val texts = proxy<SocialProviderLocalizedTexts> { _, _ -> "https://accounts.test/login" }
        val migrate = MigrateAccessTokenUseCase(appData, users, tokens)
        val api = proxy<CommonApi> { _, _ -> null }
        val webLogin = SocialLoginWithWebViewImpl(appData, texts, RegisterUseCase2(users), WebViewScriptsManager(), alerts, api, executor, migrate, tokens)
        val webRegister = StartupViewModel(appData, texts, RegisterUseCase2(users), WebViewScriptsManager(), alerts, api, executor, migrate, tokens)
        val resources = proxy<ResourceProvider> { name, _ ->
            when (name) {
                "getLogInAccountTitle" -> "Log in to Platform"
                "getPlatformName" -> "Platform"
                "getPrimaryColor" -> android.R.color.holo_blue_dark
                "minLength" -> 6
                else -> null
            }
        }
        val captcha = object : CaptchaDialogUseCase {
            override fun setup(fragmentManager: FragmentManager, containerId: Int, dismiss: (() -> Unit)?) {}
            override fun show(onTokenAction: (String) -> Unit) = onTokenAction("captcha-token")
        }
        val fragment = SocialAuthPart(
            ViewModelFactory(viewModels), LoginBindingProvider(), resources, webLogin, SocialLoginLoadingUseCase(),
            BackPressHandler(), webRegister, HighlightedAgreementProvider(activity, resources),
            proxy<SocialAuthUseCase> { _, _ -> null }, captcha,
        )
        fragment.screenName = "Login"

        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** The login runs on the IO dispatcher (LoginViewModelBase): the main looper is idled until [done] or [limitMs]. */
    private fun logIn(fragment: SocialAuthPart, email: String, password: String, limitMs: Long = 10_000, done: () -> Boolean) {
        val views = fragment.binding4
        views.editText().setText(email)
        views.passwordInput.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        views.loginButton.performClick()
        val end = System.currentTimeMillis() + limitMs
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun theScreenShowsItsTitleWithThePlatformHighlighted() {
        val fragment = open(serverRefuses = false)

        assertEquals("Log in to Platform", fragment.binding4.titleView.text.toString())
    }

    @Test
    fun aLoginGoesOutWithTheEmailAndPasswordAndOpensTheApp() {
        val fragment = open(serverRefuses = false)

        logIn(fragment, "trader@mail.test", "secret12") { openedApp }

        assertEquals(listOf<Pair<Any?, Any?>>("trader@mail.test" to "secret12"), requests)
        assertTrue(openedApp)
    }

    @Test
    fun aLoginNotOursIsShownAsUnauthorizedWhileOursShowsNothing() {
        open(serverRefuses = false)

        successEvents.tryEmit(SuccessLoginUseCase.Result.OUR)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownErrors.isEmpty())

        successEvents.tryEmit(SuccessLoginUseCase.Result.NOT_OUR)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(401, shownErrors.single().code)
    }

    @Test
    fun aShortPasswordSendsNothing() {
        val fragment = open(serverRefuses = false)

        logIn(fragment, "trader@mail.test", "abc", 1_000) { requests.isNotEmpty() }

        assertTrue(requests.isEmpty())
    }

    @Test
    fun aRefusedLoginShowsItsError() {
        val fragment = open(serverRefuses = true)

        logIn(fragment, "trader@mail.test", "secret12") { shownErrors.isNotEmpty() }

        assertEquals(1, requests.size)
        assertTrue(shownErrors.single() is CommonError.IncorrectCredentials)
        assertEquals(false, openedApp)
    }
}
