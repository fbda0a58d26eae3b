package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordRequest
import com.api.core.backend.repositories.user.models.common.CommonForgotPasswordResponse
import com.api.feature.analytics.reporters.ReporterApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import javax.inject.Provider

/** The forgot-password screen with its captcha (CaptchaFragment), as the screens provider builds it. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordScreenTest {

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val requests = mutableListOf<CommonForgotPasswordRequest>()
    private val dialogs = mutableListOf<DialogModel>()
    private var backs = 0

    private fun open(serverFails: Boolean): CaptchaFragment {
        val users = proxy<UserRepository> { name, args ->
            if (name != "forgotPassword") return@proxy null
            requests += args!![0] as CommonForgotPasswordRequest
            if (serverFails) ResultError(CommonError.NotImplemented()) else ResultOk(CommonForgotPasswordResponse("reset-token"))
        }
        val alerts = object : ShowAlertDialogUseCase {
            override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) {
                dialogs += dialog
            }
            override fun dismissAll() {}
        }
        val experiments = proxy<ExperimentsProviderApi> { name, _ -> if (name == "enabledNow") ExperimentEnabled(false) else null }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            CredentialsViewModel::class.java to Provider {
                CredentialsViewModel(
                    EmailValidationUseCase(), ShouldCleanProvider(), proxy<ReporterApi> { _, _ -> null }, alerts,
                    proxy<InitializeExecutorUseCase> { _, _ -> true }, users, proxy<IsCaptchaRequiredUseCase> { _, _ -> true },
                    proxy<AuthCallbacks> { _, _ -> null }, experiments,
                )
            }
        )
        val captcha = object : CaptchaDialogUseCase {
            override fun setup(fragmentManager: FragmentManager, containerId: Int, dismiss: (() -> Unit)?) {}
            override fun show(onTokenAction: (String) -> Unit) = onTokenAction("captcha-token")
        }
        val back = BackPressHandler().apply { onBackPressed = { backs++ } }
        val fragment = CaptchaFragment(ViewModelFactory(viewModels), ForgotPasswordFragmentView(), back, captcha)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun submit(fragment: CaptchaFragment, email: String) {
        fragment.bindingProvider.emailEditText.setText(email)
        fragment.bindingProvider.resetButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aResetGoesOutWithTheSolvedCaptchaAndTheScreenCloses() {
        val fragment = open(serverFails = false)

        submit(fragment, "trader@mail.test")

        assertEquals(listOf("trader@mail.test" to "captcha-token"), requests.map { it.email to it.captchaToken })
        assertEquals(1, backs)
        assertEquals(false, fragment.viewModel.isLoading.value)
    }

    @Test
    fun aMalformedEmailSendsNothing() {
        val fragment = open(serverFails = false)

        submit(fragment, "not an email")

        assertTrue(requests.isEmpty())
        assertEquals(ValidationResult.Failure, fragment.viewModel.emailValidationResult.value)
        assertEquals(0, backs)
    }

    @Test
    fun aFailedResetOffersARetryThatSendsItAgain() {
        val fragment = open(serverFails = true)

        submit(fragment, "trader@mail.test")

        assertEquals(0, backs)
        val retry = dialogs.single() as DialogModel.RetryDialog
        retry.content.secondaryAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, requests.size)
    }
}
