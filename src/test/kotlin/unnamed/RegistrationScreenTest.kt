package unnamed

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * The registration screen (SocialAuthFragment) over a registration view model, as the screens provider builds it,
 * and the re-registration screen's views.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val registrations = mutableListOf<List<Any?>>()

    class TestRegistrationViewModel(
        appData: AppDataRepository,
        registerUseCase: RegisterUseCase,
        reporter: ReporterApi,
        callback: BaseRegistrationCallback,
        successRegister: SuccessRegisterUseCase,
        successLogin: SuccessLoginUseCase,
    ) : RegistrationViewModel(
        AcceptAll, AcceptAll, object : CheckboxValidator {
            override fun acquire(value: Boolean) = if (value) ValidationResult.Success else ValidationResult.Failure
            override fun resultOf(value: Boolean?) = acquire(value == true)
        },
        registerUseCase, appData, reporter, callback, ShowErrorUseCaseImpl(appData, IsShowUseCase()), proxyOf(),
        proxyOf(), successRegister, successLogin, EventsFlowsProvider(), ShouldCleanProvider(), proxyOf(), proxyOf(),
    ) {
        override fun onCurrencyChecked(registrationCurrency: RegistrationCurrency) {}
    }

    private companion object {
        inline fun <reified T> proxyOf(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }

    private object AcceptAll : TextValidationUseCase() {
        override fun validate(): FieldState = ValidFieldState
    }

    private fun open(): SocialAuthFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().get()
        val tokens = TokenUseCase(activity)
        val appData = AppDataRepository(tokens, FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(activity))
        val users = proxy<UserRepository> { _, _ -> null }
        val alerts = object : ShowAlertDialogUseCase {
            override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) {}
            override fun dismissAll() {}
        }
        fun webLogin() = StartupViewModel(
            appData, proxy<SocialProviderLocalizedTexts> { _, _ -> "" }, RegisterUseCase2(users), WebViewScriptsManager(),
            alerts, proxy<CommonApi> { _, _ -> null }, proxy<RequestHandler> { _, _ -> null },
            MigrateAccessTokenUseCase(appData, users, tokens), tokens,
        )
        val register = proxy<RegisterUseCase> { _, args ->
            registrations += args!!.take(4)
            ResultOk(Unit)
        }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            RegistrationViewModel::class.java to Provider {
                TestRegistrationViewModel(
                    appData, register, proxy<ReporterApi> { _, _ -> null }, proxy<BaseRegistrationCallback> { _, _ -> null },
                    proxy<SuccessRegisterUseCase> { _, _ -> MutableSharedFlow<Unit>() },
                    proxy<SuccessLoginUseCase> { _, _ -> emptyFlow<Any>() },
                )
            }
        )
        val resources = proxy<ResourceProvider> { name, _ ->
            when (name) {
                "minLength" -> 8
                "getCreateAccountTitle" -> "Create an account"
                "getPlatformName" -> ""
                else -> 0
            }
        }
        val captcha = object : CaptchaDialogUseCase {
            override fun setup(fragmentManager: FragmentManager, containerId: Int, dismiss: (() -> Unit)?) {}
            override fun show(onTokenAction: (String) -> Unit) = Unit
        }
        val currencies = object : CurrencyGroupViewUseCase {
            override fun bind(group: com.api.resources.IndicatorRadioGroup, currencies: List<RegistrationCurrency>, onCurrencyChecked: (RegistrationCurrency) -> Unit) {}
        }
        val fragment = SocialAuthFragment(
            ViewModelFactory(viewModels), RegistrationFragmentView(), resources, webLogin(), SocialLoginLoadingUseCase(),
            BackPressHandler(), HighlightedAgreementProvider(activity, resources), webLogin(),
            proxy<SocialAuthUseCase> { _, _ -> null }, currencies, captcha,
        )
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theAgreementBoxFollowsTheViewModelAndTheHeaderShowsTheTitle() {
        val fragment = open()
        val view = fragment.bindingProvider

        assertEquals("Create an account", fragment.registrationBinding.registrationHeader.text.toString())
        assertEquals(false, view.agreementCheckBox.isChecked)

        view.agreementCheckBox.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, fragment.viewModel.checkboxCheckedFlow.value)
        assertEquals(true, view.agreementCheckBox.isChecked)
    }

    @Test
    fun registeringSendsTheTypedEmailAndPassword() {
        val fragment = open()
        val view = fragment.bindingProvider

        view.emailEditText.setText("trader@mail.test")
        view.passwordEditText.setText("secret123")
        view.registrationButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf("trader@mail.test", "secret123", "", SocialProvider.EMAIL_AUTH)), registrations)
        assertTrue(fragment.viewModel.loadingState.value)
    }

    @Test
    fun theReRegistrationViewHoldsItsFieldsUntilCleared() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .setup().get()
        val view = ReRegistrationView()
        view.createView(LayoutInflater.from(activity), null)

        assertSame(view.binding!!.activationEmailErrorLabel.root, view.hintView())
        assertSame(view.prehintTextView, view.passwordRulesView)
        assertEquals(View.GONE, view.reRegistrationBlockingView.visibility)
        view.onDestroyView()
        assertThrows(NullPointerException::class.java) { view.rootLayout }
    }
}
