package unnamed

import androidx.fragment.app.FragmentManager
import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A failed login shows the dialog its error maps to; the session dialog's button asks for the login form. */
@RunWith(RobolectricTestRunner::class)
class LoginErrorDialogsTest {

    @Test
    fun loginErrorsShowTheirDialogsAndTheSessionDialogAsksForLogin() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<DialogModel>()
        val dialogs = object : ShowAlertDialogUseCase {
            override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) { shown += dialog }
            override fun dismissAll() {}
        }
        val transitions = ExternalAuthTransitionUseCase()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val handler = LoginErrorHandler(dialogs, NoCallbacks, appData, transitions)

        handler.handleError(CommonError.RestrictedCountry())
        handler.handleError(CommonError.ErrorWithRef("Try later", ref = "r"))
        handler.handleError(CommonError.IncorrectCredentials())
        assertEquals(R.string.authorization_not_allowed_in_your_country, shown[0].content.iconRes)
        assertEquals(403, shown[0].content.subtitleRes)
        // Only an unexpected error carries the server's text; the others show the fixed description.
        assertEquals("Try later", shown[1].content.message)
        assertNull(shown[2].content.message)
        assertEquals(StringResourceIds.login_failed_description, shown[2].content.titleRes)

        handler.handleError(CommonError.UserNotInDatabase())
        val request = async { transitions.flow().first() }
        yield()
        shown[3].content.secondaryAction()
        assertEquals(ScreenState.LOGIN, request.await())
    }

    private object NoCallbacks : BaseRegistrationCallback {
        override fun onPlatformPolicy() {}
        override fun onPlatformTerms() {}
        override fun onPlatformPublicOffer() {}
        override fun onOurPrivacy() {}
        override fun onOurTerms() {}
        override fun onRegistrationStarted() {}
        override fun onRegistrationFailed() {}
        override fun onRegistrationCancelled() {}
        override fun onLoginStarted() {}
        override fun onLoginFailed() {}
        override fun onVerificationRequired() {}
    }
}
