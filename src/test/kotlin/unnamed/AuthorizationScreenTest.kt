package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Collections
import javax.inject.Provider

/** The combined registration and login screen (SocialAuthFragment2) built as the screens provider builds it. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationScreenTest {

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val logins = Collections.synchronizedList(mutableListOf<List<Any?>>())
    private lateinit var appData: AppDataRepository

    private class Rule(private val valid: (String) -> Boolean) : TextValidationUseCase() {
        override fun validate(): FieldState =
            if (valid(text)) ValidFieldState else NotValidFieldState(NotValidFieldState.RuleReason.TOO_SHORT)
    }

    private fun open(): SocialAuthFragment2 {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().get()
        val tokens = TokenUseCase(activity)
        appData = AppDataRepository(tokens, FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(activity))
        appData.connectionStatusProvider.hasInternetFlow.value = true
        val users = proxy<UserRepository> { _, _ -> null }
        val alerts = object : ShowAlertDialogUseCase {
            override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) {}
            override fun dismissAll() {}
        }
        val registered = object : SuccessRegisterUseCase {
            override suspend fun execute() = ResultOk(Unit)
            override fun getEventsFlow(): SharedFlow<Unit> = MutableSharedFlow()
        }
        val loggedIn = object : SuccessLoginUseCase {
            override fun observe() = MutableSharedFlow<SuccessLoginUseCase.Result>()
        }
        val errors = object : ShowLoginErrorDialogUseCase {
            override suspend fun handleError(error: CommonError) {}
        }
        val shownErrors = object : ShowErrorUseCase(appData, IsShowUseCase()) {
            override suspend fun showError(message: String, code: Int): ErrorState = error("no error expected")
        }
        val checkbox = proxy<CheckboxValidationUseCase> { _, _ -> ValidationResult.Success }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            AuthorizationViewModelImpl::class.java to Provider {
                AuthorizationViewModelImpl(
                    Rule { '@' in it }, Rule { it.length >= 6 }, checkbox, proxy<RegisterUseCase> { _, _ -> null }, appData,
                    proxy<ReporterApi> { _, _ -> null }, proxy<BaseRegistrationCallback> { _, _ -> null }, ShouldCleanProvider(),
                    registered, proxy<AuthCallbacks> { _, _ -> null }, proxy<TextValue> { _, _ -> "" }, shownErrors,
                    proxy<GetCodeIfNeededFromDuoAuthUseCase> { _, _ -> emptyFlow<Any>() }, loggedIn,
                    proxy<ResultApi> { _, args -> logins += args!!.take(3); ResultOk(Unit) },
                    proxy<SelectedAccountProvider> { _, _ -> MutableStateFlow(false) },
                    proxy<RegisterDialogsManager> { _, _ -> null }, proxy<RequestHandler> { _, _ -> true }, errors,
                    proxy<RegistrationCurrenciesUseCase> { _, _ -> arrayListOf<RegistrationCurrency>() },
                    proxy<IsCaptchaRequiredUseCase> { _, _ -> false }, EventsFlowsProvider(), ExternalAuthTransitionUseCase(),
                )
            }
        )
        val texts = proxy<SocialProviderLocalizedTexts> { _, _ -> "https://accounts.test/login" }
        val executor = proxy<InitializeExecutorUseCase> { _, _ -> true }
        val migrate = MigrateAccessTokenUseCase(appData, users, tokens)
        val api = proxy<CommonApi> { _, _ -> null }
        val webLogin = SocialLoginWithWebViewImpl(appData, texts, RegisterUseCase2(users), WebViewScriptsManager(), alerts, api, executor, migrate, tokens)
        val webRegister = StartupViewModel(appData, texts, RegisterUseCase2(users), WebViewScriptsManager(), alerts, api, executor, migrate, tokens)
        val resources = proxy<ResourceProvider> { name, _ ->
            when (name) {
                "getCreateAccountTitle" -> "Create a Platform account"
                "getLogInAccountTitle" -> "Log in to Platform"
                "getPlatformName" -> "Platform"
                "getPrimaryColor", "getErrorColor" -> android.R.color.holo_blue_dark
                "minLength" -> 6
                else -> null
            }
        }
        val captcha = object : CaptchaDialogUseCase {
            override fun setup(fragmentManager: FragmentManager, containerId: Int, dismiss: (() -> Unit)?) {}
            override fun show(onTokenAction: (String) -> Unit) = onTokenAction("captcha-token")
        }
        val fragment = SocialAuthFragment2(
            ViewModelFactory(viewModels), RegistrationAndLoginView(), resources, webLogin, webRegister, SocialLoginLoadingUseCase(),
            BackPressHandler(), proxy<CurrencyGroupViewUseCase> { _, _ -> null }, HighlightedAgreementProvider(activity, resources),
            proxy<SocialAuthUseCase> { _, _ -> null }, captcha,
        )
        fragment.screenName = "Authorization"

        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theScreenShowsBothTitles() {
        val fragment = open()

        assertEquals("Create a Platform account", fragment.binding.registrationHeader.text.toString())
        assertEquals("Log in to Platform", fragment.binding.loginHeader.text.toString())
    }

    @Test
    fun aLoginGoesOutWithTheEmailAndPassword() {
        val fragment = open()
        val views = fragment.binding
        views.emailEditText.setText("trader@mail.test")
        views.passwordEditText.setText("secret12")
        shadowOf(Looper.getMainLooper()).idle()

        views.loginButton.performClick()
        repeat(100) {
            if (logins.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf(listOf<Any?>("trader@mail.test", "secret12", "")), logins.toList())
        assertTrue(fragment.viewModel.loadingState.value)
    }
}
