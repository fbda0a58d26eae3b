package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The screens asked for, by route name, in order. */
    private val requested: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val screens = Proxy.newProxyInstance(
        ScreensProvider::class.java.classLoader, arrayOf(ScreensProvider::class.java)
    ) { _, method, _ ->
        requested += method.name
        NavRoute(method.name, Fragment())
    } as ScreensProvider

    /** The reporter's calls: method name and arguments. */
    private val reports: MutableList<Pair<String, List<Any?>>> = Collections.synchronizedList(mutableListOf())

    private val reporter = Proxy.newProxyInstance(
        ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)
    ) { _, method, args ->
        reports += method.name to (args?.toList() ?: emptyList())
        null
    } as ReporterApi

    private fun awaitRequest(name: String) {
        val until = System.currentTimeMillis() + 5_000
        while (requested.lastOrNull() != name && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(name, requested.lastOrNull())
    }

    @Test
    fun stubOnboardingIsShownUntilPassedThenTheStubGame() = runBlocking {
        val repository = PreferencesRepository(PreferencesRepository.dataStore(context, "stub_onboarding_test"))
        val passed = CheckStubOnboardingPassedUseCase(repository)
        val router = AppRouter()
        val launch = FeatureLaunchAppCallbackImpl(router, screens, reporter, passed, StatusStore())
        assertFalse(passed.observePassed().first())

        launch.navigateToStub()
        awaitRequest("stubOnboarding")

        StubOnboardingCallbacksBase(screens, router, passed).onFinishOnboarding()
        assertEquals("stubGame", requested.last())
        val until = System.currentTimeMillis() + 5_000
        while (!passed.observePassed().first() && System.currentTimeMillis() < until) Thread.sleep(10)
        assertTrue(passed.observePassed().first())

        requested.clear()
        launch.navigateToStub()
        awaitRequest("stubGame")
    }

    @Test
    fun launchCallbackRoutesAndRecordsWhereTheUserCameFrom() {
        val repository = PreferencesRepository(PreferencesRepository.dataStore(context, "launch_callback_test"))
        val source = StatusStore()
        val launch = FeatureLaunchAppCallbackImpl(
            AppRouter(), screens, reporter, CheckStubOnboardingPassedUseCase(repository), source
        )
        assertEquals(ScreenSource.Other, source.state.value)

        launch.navigateToRegistration()
        assertEquals(ScreenSource.Registration, source.state.value)
        launch.navigateToHome()
        launch.navigateToLogin()
        launch.navigateToWelcome()
        launch.navigateToTutorial()
        launch.navigateToChat()
        assertEquals(listOf("registration", "platform", "login", "welcomeChat", "tutorial", "chat"), requested.toList())

        launch.onLaunchRegister()
        val (name, args) = reports.single()
        assertEquals("sendBatch", name)
        assertEquals(AnalyticsEvent.SCREEN_REGISTRATION, args[0])
        assertEquals(
            listOf(EventParam("account", "category"), EventParam("Loading", "info")),
            (args[1] as Array<*>).toList()
        )
        awaitRequest("startScreen")
    }

    @Test
    fun postOnboardingChartHistoryComesFromTheRawPoints() {
        val history = ChartHistoryRepository(context)
        val points = history.getPoints()
        assertEquals(60, points.size)
        assertEquals(1.105f, points.first(), 0f)

        val entries = history.toChartEntries()
        assertEquals(points.size, entries.size)
        // x counts back from the present in seconds' worth of milliseconds; the newest is -1000.
        assertEquals(-60_000f, entries.first().x, 0f)
        assertEquals(-1_000f, entries.last().x, 0f)
        assertEquals(points.last(), entries.last().y, 0f)
    }

    @Test
    fun paywallPagesStartOnTheFirstPage() {
        val viewModel = PaywallPagesViewModel(PaywallPageDataProvider(), object : PaywallCallbacks { override fun onClose() {} })
        assertEquals(PageChange.values().map { PaywallPageData(it) }, viewModel.pages)
        assertEquals(PageChange.AI_CIRCLE, viewModel.selectedPageState.value)
    }
}
