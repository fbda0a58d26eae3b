package unnamed

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import com.api.core.ActivityStateProvider
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchShellTest {

    /** An activity with the main layout's screen container, under the app's theme. */
    private fun activityWithContainer(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        return activity
    }

    private val noNavigation = object : LaunchAppCallback {
        override fun navigateToRegistration() {}
        override fun onLaunchRegister() {}
        override fun navigateToHome() {}
        override fun navigateToStub() {}
        override fun navigateToLogin() {}
        override fun navigateToWelcome() {}
        override fun navigateToTutorial() {}
        override fun navigateToChat() {}
        override fun navigateToSelectHaveAccount() {}
        override fun navigateToReRegistration() {}
    }

    @Test
    fun launchScreenShowsTheWarningAndRetriesFromItsButton() {
        val activity = activityWithContainer()
        // The view model's activity state never resumes here, so its steps wait and show nothing.
        val viewModel = LaunchAppViewModelTest().offlineViewModel(activity, activity, ActivityStateProvider())
        val fragment = AnimatedFragment(
            ViewModelFactory(mapOf(LaunchAppViewModel::class.java to Provider<ViewModel> { viewModel })), noNavigation, LaunchAppBindingHolder(),
            object : NotificationsPermissionUseCase {}
        )
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        var retries = 0

        fragment.showWarning(
            WarningWithArgs(
                textId = R.string.error_no_connection_to_server_title,
                btnActionText = R.string.retry_text,
                descriptionId = R.string.error_starting_robot_description_text,
                action = { retries++ },
            )
        )
        val view = fragment.requireView()
        val retry = view.findViewById<Button>(R.id.retry_button)!!
        assertEquals("No connection to the server", view.findViewById<TextView>(R.id.title_launch_App)!!.text)
        assertEquals(android.view.View.VISIBLE, retry.visibility)
        assertEquals("Retry", retry.text.toString())
        assertEquals(
            "The app could not reach its server. Check your connection and try again.",
            view.findViewById<TextView>(R.id.warning_description)!!.text.toString()
        )

        retry.performClick()
        assertEquals(1, retries)
        assertEquals(android.view.View.GONE, retry.visibility)

        fragment.showProgress(R.string.loading_first_step)
        assertEquals("Checking the connection…", view.findViewById<TextView>(R.id.title_launch_App)!!.text)
        assertEquals(android.view.View.GONE, view.findViewById<TextView>(R.id.warning_description)!!.visibility)
    }

    @Test
    fun routerCommandsWaitForTheNavigatorAndThenChangeTheScreens() {
        val activity = activityWithContainer()
        val router = RouterHolder(AppRouter()).router
        val root = NavRoute("Launch", Fragment())
        val next = NavRoute("Next", Fragment())
        val navigator = AnimatedAppNavigator(activity)

        router.newRootScreen(root)
        router.navigateTo(next)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        router.commandQueue.attachNavigator(navigator)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(next.fragment, activity.supportFragmentManager.findFragmentById(R.id.container))
        assertEquals(listOf("Next"), navigator.screenStack)

        router.exit()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(root.fragment, activity.supportFragmentManager.findFragmentById(R.id.container))
        assertEquals(emptyList<String>(), navigator.screenStack)
        assertSame(root, runBlocking { navigator.currentScreenFlow().first() })

        router.commandQueue.navigator = null
        router.replaceScreen(next)
        assertSame(root.fragment, activity.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun bottomBarHidesWhileTheKeyboardIsOpen() {
        val store = StateStore(BottomNavigationState())
        val viewModel = MainViewModel(store)
        val visibility = viewModel.bottomNavigationVisibility()
        val seen = mutableListOf<Boolean>()
        visibility.observeForever { seen.add(it) }

        viewModel.updateBottomNavigationVisibility(true)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.setKeyboardOpened(true)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.setKeyboardOpened(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true, false, true), seen)
    }
}
