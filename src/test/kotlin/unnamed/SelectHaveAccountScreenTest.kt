package unnamed

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectHaveAccountScreenTest {

    private val requested: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val screens = Proxy.newProxyInstance(
        ScreensProvider::class.java.classLoader, arrayOf(ScreensProvider::class.java)
    ) { _, method, _ ->
        requested += method.name
        NavRoute(method.name, Fragment())
    } as ScreensProvider

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun anExistingAccountContinuesToLoginAndPassesTheScreenAndTheChat() = runBlocking {
        val repository = PreferencesRepository(PreferencesRepository.dataStore(ApplicationProvider.getApplicationContext(), "select_have_account_test"))
        val screenPassed = object : BooleanPreferenceUseCaseBase(repository) {
            override val keyName = "SELECT_ACCOUNT_SCREEN_PASSED"
            override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
            override val defaultValue = false
        }
        val chatPassed = PostOnboardingPassedUseCase(repository)
        val viewModel = SelectHaveAccountViewModel(screenPassed, chatPassed, AppRouter(), screens)
        val factory = ViewModelFactory(mapOf(SelectHaveAccountViewModel::class.java to Provider<ViewModel> { viewModel }))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val fragment = SelectHaveAccountFragment(factory)
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(fragment.binding.continueButton.isEnabled)
        fragment.binding.continueButton.performClick()
        assertTrue(requested.isEmpty())

        fragment.binding.haveAccountOption.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.binding.continueButton.isEnabled)
        fragment.binding.continueButton.performClick()
        idleUntil { requested.isNotEmpty() }

        assertEquals(listOf("login"), requested.toList())
        assertTrue(screenPassed.flow.first())
        assertTrue(chatPassed.flow.first())
        assertFalse(viewModel.loading.value)
    }
}
