package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.api.core.ActivityStateProvider
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launch screen's view model with the device offline (no server can be reached): its first
 * step's internet check fails and it ends on the no-internet warning with a retry button.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchAppViewModelTest {

    private val reported: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val reporter = Proxy.newProxyInstance(
        ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)
    ) { _, method, _ -> reported += method.name; null } as ReporterApi

    /** The WebSocket executor, which here cannot reach a server and so never starts. */
    private val noServer = object : RequestHandler {
        override suspend fun execute(error: (CommonError) -> Unit): Boolean = false.also { error(CommonError.OurServerError()) }
        override suspend fun refresh() = false
        override suspend fun cancel() {}
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The launch view model as the app builds it, over a server that cannot be reached. */
    internal fun offlineViewModel(context: Context, activity: AppCompatActivity, activityState: ActivityStateProvider): LaunchAppViewModel {
        val prefs = PreferencesRepository(PreferencesRepository.dataStore(context, "launch_view_model_test"))
        val connectionStatus = ConnectionStatusProvider(context)
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), connectionStatus)
        val experiments = ExperimentsProvider()
        val permissionAnalytics = NotificationPermissionAnalyticsUseCaseBase(
            NotificationManagerWrapper.from(context), PreviousNotificationsAvailability(context), reporter
        )
        return LaunchAppViewModel(
            ConnectivityViewModel(reporter, CheckInternetUseCaseImpl(connectionStatus), activityState, permissionAnalytics),
            AppUpdateCoordinator(context, AppUpdatesManagerImpl(context), reporter, object : CheckForUpdatesUseCase {
                override suspend fun execute() = CheckForUpdatesResult.VersionChecked(false)
            }),
            LaunchAppThirdStepUseCaseBase(
                context, LogoutManager(emptySet(), MutableSharedFlow()), appData, AppDataDelegate(appData), reporter,
                MarketingEventsManager(prefs), DeeplinkManager(), emptySet(), emptySet(), TutorialPassedValueUseCase(prefs),
                IsShowUseCase(),
                object : BooleanPreferenceUseCaseBase(prefs) {
                    override val keyName = "SELECT_ACCOUNT_SCREEN_PASSED"
                    override val key = PreferenceKeys.booleanKey(keyName)
                    override val defaultValue = false
                },
                object : GetUserUseCase {
                    override suspend fun getUser() = throw AssertionError("no user is loaded offline")
                    override suspend fun getUserData() = throw AssertionError("no user is loaded offline")
                },
                noServer, StubLocalExperiment(), StubIsShownPreference(prefs),
                OneSignalTagsForPushesUseCase(emptyMap(), reporter, experiments) { _, _ -> },
                GetCurrencyUseCase { false }, WelcomeChatPassedUseCase(prefs), experiments,
                PostOnboardingPassedUseCase(prefs), PostOnboardingExperiment(), ReRegistrationRemovedLocalExperiment()
            ),
            DialogPresenter(AlertDialogFactory(), activity, activityState),
            NotificationsPermissionUseCaseImpl(activity),
            permissionAnalytics,
        )
    }

    @Test
    fun launchScreenShowsTheNoInternetWarningWithItsRetryButton() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_App) }.setup().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val activityState = ActivityStateProvider().also { activity.lifecycle.addObserver(it) }
        val viewModel = offlineViewModel(context, activity, activityState)
        val factory = ViewModelFactory(mapOf(LaunchAppViewModel::class.java to Provider<ViewModel> { viewModel }))
        val fragment = AnimatedFragment(factory, noNavigation, LaunchAppBindingHolder(), object : NotificationsPermissionUseCase {})
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()

        val retry = fragment.requireView().findViewById<Button>(R.id.retry_button)!!
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals("No internet connection", fragment.requireView().findViewById<TextView>(R.id.title_launch_App)!!.text.toString())
        assertEquals("Try again", retry.text.toString())
        assertSame(viewModel, fragment.viewModel)

        // Retry checks again; still offline, the warning comes back.
        retry.performClick()
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, retry.visibility)
    }

    private val noNavigation = Proxy.newProxyInstance(
        LaunchAppCallback::class.java.classLoader, arrayOf(LaunchAppCallback::class.java)
    ) { _, method, _ -> throw AssertionError("offline, the launch screen does not navigate (${method.name})") } as LaunchAppCallback

    @Test
    fun offlineLaunchEndsOnTheNoInternetWarningWithRetry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_App) }.setup().get()
        val activityState = ActivityStateProvider().also { activity.lifecycle.addObserver(it) }
        val viewModel = offlineViewModel(context, activity, activityState)
        val shown: MutableList<Any> = Collections.synchronizedList(mutableListOf())
        val screen = CoroutineScope(Dispatchers.Main.immediate)
        screen.launch { viewModel.thirdStepState.collect { shown += it } }
        screen.launch { viewModel.secondStepState.collect { shown += it } }

        viewModel.initialize()
        idleUntil { shown.isNotEmpty() }

        val warning = shown.single() as WarningWithArgs
        assertEquals(StringResourceIds.error_no_internet_title, warning.textId)
        assertEquals(StringResourceIds.try_again_text, warning.btnActionText)
        assertEquals(DrawableIds.ic_network_error, warning.icon)
        assertTrue(reported.isNotEmpty())

        // Retry checks again; still offline, the same warning comes back.
        warning.action()
        idleUntil { shown.size > 1 }
        assertEquals(listOf(warning.textId, warning.textId), shown.map { (it as WarningWithArgs).textId })
        screen.cancel()
    }
}
