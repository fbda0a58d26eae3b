package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The robot tab's view model as MainActivity's component builds it: the real robot over the trader, shared with the parts. */
@RunWith(RobolectricTestRunner::class)
class RobotTabBindingTest {
    @Test
    fun robotTabRunsTheComponentsRobotOnceTheDataIsLoaded() {
        val core = CoreComponent(
            ContextModule(ApplicationProvider.getApplicationContext()), DataModule(), LoggerModule(), DomainModule(),
            DispatchersModule(), StorageModule(), NetworkModule(),
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val component = AppComponent2Impl(
            AppComponentImpl(core), core, MainActivityModule(activity, MainActivityProvider(activity)), MainScreensModule(),
            CoreModule(), MainNavigationModule(activity), MainReportingModule(),
        )
        val fragment = component.fragmentProviders.getValue(RobotCommonFragment::class.java).get()
        val factory = RobotCommonFragment::class.java.getDeclaredField("viewModelFactory").apply { isAccessible = true }.get(fragment) as ViewModelFactory
        val viewModel = factory.create(RobotCommonViewModelBase::class.java)
        val robot = component.robotTradingProvider.get()
        assertTrue(robot is RobotTradingImpl)
        assertSame(robot, viewModel.robotTrading)

        viewModel.initialize()
        val loaded = mutableListOf<Boolean>()
        val watch = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { robot.isLoaded.collect { loaded += it } }
        // The app data's load (the stored token read) lets the robot in.
        idleUntil { core.appDataRepositoryProvider.get().isDataLoaded.value && loaded.lastOrNull() == true }
        // The parts' switch and screen state are the view model's.
        robot.enable(true)
        idleUntil { component.robotIndicatorStateProvider.get().getState().value == RobotIndicatorState.Trading }
        robot.start()
        // No token yet: the start waits for registration.
        assertTrue(robot.awaitingRegistration.value)
        assertFalse(core.traderProvider.get().isTrading.value)
        watch.cancel()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }
}
