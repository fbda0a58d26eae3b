package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/** The two-factor code screen (duoAuth: WelcomeChatFragment) handing codes to the waiting login. */
@RunWith(RobolectricTestRunner::class)
class DuoAuthScreenTest {

    private val useCase = DuoAuthCodeUseCaseImpl(RegisterAndLoginParamsUseCase())
    private val codes = mutableListOf<String>()
    private val back = BackPressHandler().apply { onBackPressed = {} }

    private fun open(): WelcomeChatFragment {
        GlobalScope.launch(Dispatchers.Unconfined) { useCase.codeRequests.collect { codes += it } }
        val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(AuthViewModel::class.java to Provider { AuthViewModel(useCase) })
        val fragment = WelcomeChatFragment(BindingProviderImpl(), ViewModelFactory(viewModels), back)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        runBlocking { useCase.emitAuthType(DuoAuthType.GOOGLE_AUTH) }
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun theTypedCodeGoesToTheLoginAndBackSendsAnEmptyOne() {
        val fragment = open()
        val binding = fragment.binding as BindingProviderImpl

        binding.codeField().setText("123456")
        binding.nextButton().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        back.handleBackPress()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("123456", ""), codes)
        assertEquals("", fragment.viewModel.duoAuthTypeOperations.value.value)
    }
}
