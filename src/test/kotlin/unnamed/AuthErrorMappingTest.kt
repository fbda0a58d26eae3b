package unnamed

import androidx.fragment.app.FragmentManager
import com.api.core.backend.domain.models.resultModels.CommonError
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

/**
 * A refused platform call is the app's error for the code its body names; a registration refused
 * for an e-mail already registered shows EmailRegisteredDialog, whose button asks for the login.
 */
@RunWith(RobolectricTestRunner::class)
class AuthErrorMappingTest {

    private fun refused(body: String) =
        SafeRequestsApiImpl().resultFromThrowable(HttpException(Response.error<Any>(422, body.toResponseBody()))).error

    @Test
    fun platformCodesMapToTheAppsErrorsAndTheOthersKeepTheirStatus() {
        assertTrue(refused("""{"errors":[{"code":"email_exists","msg":"email_exists"}]}""") is CommonError.EmailAlreadyRegistered)
        assertTrue(refused("""{"errors":[{"code":"incorrect_password"}]}""") is CommonError.ValidationError)
        assertTrue(refused("""{"errors":[{"code":"wrong_captcha"}]}""") is CommonError.WrongCaptcha)
        assertEquals(CommonError.findOrCreateError(422).javaClass, refused("""{"errors":[{"code":"not_a_platform_code"}]}""").javaClass)
    }

    @Test
    fun anEmailAlreadyRegisteredShowsItsDialogOfferingTheLogin() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val shown = mutableListOf<DialogModel>()
        var loginAsked = false
        val dialogs = RegisterDialogsManagerImpl(object : ShowAlertDialogUseCase {
            override fun showDialog(dialog: DialogModel, fragmentManager: FragmentManager?, priority: Int?) { shown += dialog }
            override fun dismissAll() {}
        }) { loginAsked = true }

        val state = ShowErrorUseCaseImpl(appData, IsShowUseCase()).mapError(this, CommonError.EmailAlreadyRegistered(), "taken@user.test", false)
        dialogs.show(state, flowOf(false), null) {}

        val dialog = shown.single()
        assertTrue(dialog is EmailRegisteredAlert)
        assertEquals(StringResourceIds.email_already_registered_text, dialog.content.iconRes)
        assertEquals(CommonError.Codes.EmailAlreadyRegistered.value, dialog.content.subtitleRes)
        dialog.content.secondaryAction()
        assertTrue(loginAsked)
    }
}
