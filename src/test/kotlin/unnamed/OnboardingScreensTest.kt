package unnamed

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.api.feature.analytics.reporters.ReporterApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Collections
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class OnboardingScreensTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The reporter's calls: method name and arguments. */
    private val reports: MutableList<Pair<String, List<Any?>>> = Collections.synchronizedList(mutableListOf())

    private val reporter = Proxy.newProxyInstance(
        ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)
    ) { _, method, args ->
        reports += method.name to (args?.toList() ?: emptyList())
        null
    } as ReporterApi

    private fun factory(viewModel: ViewModel) =
        ViewModelFactory(mapOf(viewModel::class.java to Provider { viewModel }))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Shows [fragment] in a resumed activity, as MainActivity's container does. */
    private fun show(fragment: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        idle()
        return activity
    }

    @Test
    fun postOnboardingIntroReportsItsStepsAndGoesOnOrCloses() {
        val calls = mutableListOf<String>()
        val callbacks = object : PostOnboardingCallbacks {
            override fun complete() { calls += "complete" }
            override fun completeFromOtherSource() { calls += "completeFromOtherSource" }
            override fun onClose() { calls += "onClose" }
            override fun onFinish() { calls += "onFinish" }
        }
        val dialogs = Proxy.newProxyInstance(
            ShowAlertDialogUseCase::class.java.classLoader, arrayOf(ShowAlertDialogUseCase::class.java)
        ) { _, _, _ -> null } as ShowAlertDialogUseCase
        val passed = PostOnboardingPassedUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "post_onboarding_test")))
        val viewModel = PostOnboardingViewModel(callbacks, dialogs, passed, reporter, StatusStore())
        val backPress = BackPressHandler()
        val fragment = PostOnboardingFragment(factory(viewModel), backPress)
        show(fragment)

        assertEquals(
            listOf(AnalyticsEvent.POSTONBOARDING_STARTED, AnalyticsEvent.POSTONBOARDING_WHAT_IS_TRADING),
            reports.map { it.second[0] }
        )
        assertEquals(PostOnboardingProperty(number = 1, total = 6), reports[1].second[1])
        assertNotNull(backPress.onBackPressedCallback)

        fragment.binding.postOnboardingNextButton.performClick()
        idle()
        assertEquals(AnalyticsEvent.POSTONBOARDING_HOW_DOES_IT_WORK, reports.last().second[0])
        assertEquals(listOf("onFinish"), calls)
        assertNull(backPress.onBackPressedCallback)

        fragment.binding.postOnboardingCloseButton.performClick()
        idle()
        assertEquals(AnalyticsEvent.POSTONBOARDING_CLOSE_CLICKED, reports.last().second[0])
        assertEquals(listOf("onFinish", "onClose"), calls)
    }

    @Test
    fun stubOnboardingPagesGoOnWithNextAndTheLastHandsOver() {
        var finished = 0
        val viewModel = OnboardingViewModel(object : StubOnboardingCallbacks {
            override fun onFinishOnboarding() { finished++ }
        })
        val fragment = StubOnboardingFragment(factory(viewModel))
        show(fragment)
        assertEquals(3, fragment.viewPager.adapter!!.itemCount)

        fragment.binding.nextButton.performClick()
        idle()
        assertEquals(1, fragment.viewPager.currentItem)
        fragment.binding.nextButton.performClick()
        idle()
        assertEquals(2, fragment.viewPager.currentItem)
        assertEquals(0, finished)

        fragment.binding.nextButton.performClick()
        idle()
        assertEquals(1, finished)
    }

    @Test
    fun stubResultsShowTheGamesOutcomeAndOpenTheApp() {
        val opened = mutableListOf<String>()
        val launcher = object : ExternalAppLauncher {
            override fun openExternalApp() { opened += "app" }
            override fun openExternalAppScreen() { opened += "screen" }
        }
        val results = StubResultsProvider()
        val viewModel = StubResultsViewModelBase(launcher, results, StubResultsDataProvider(context))
        val fragment = StubResultsFragment(factory(viewModel))
        show(fragment)
        assertEquals(context.getString(R.string.stub_results_lose_title), fragment.binding.titleText.text.toString())

        results.publish(StubResultData(balance = 1050f, profit = 50f))
        idle()
        assertEquals("You earned 50", fragment.binding.titleText.text.toString())
        assertEquals(context.getString(R.string.stub_results_message), fragment.binding.messageText.text.toString())

        fragment.binding.primaryButton.performClick()
        fragment.binding.secondaryButton.performClick()
        assertEquals(listOf("app", "screen"), opened)
    }

    @Test
    fun paywallShowsItsPagesAndClosesThroughItsCallbacks() {
        var closed = 0
        val viewModel = PaywallPagesViewModel(PaywallPageDataProvider(), object : PaywallCallbacks {
            override fun onClose() { closed++ }
        })
        val fragment = PaywallFragment(factory(viewModel), PaywallAnimationPlayerProvider())
        show(fragment)
        assertEquals(PageChange.entries.size, fragment.binding.paywallViewPager.adapter!!.itemCount)

        fragment.binding.paywallCloseIcon.performClick()
        assertEquals(1, closed)
    }

    @Test
    fun tutorialSlidesMoveBackAndForthWithinTheirBounds() {
        val pages = List(3) { OnboardingPage("title $it", "text $it", false, 0, false) }
        val experiments = Proxy.newProxyInstance(
            ExperimentsProviderApi::class.java.classLoader, arrayOf(ExperimentsProviderApi::class.java)
        ) { _, method, _ -> if (method.name == "enabledNow") ExperimentEnabled(false) else null } as ExperimentsProviderApi
        val viewModel = TutorialViewModelBase(
            object : TutorialCallback { override suspend fun onDoneClick() {} },
            TutorialData(pages), OnboardingData(pages), reporter,
            TutorialPassedValueUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "tutorial_test"))),
            experiments,
        )
        viewModel.previousSlide()
        assertEquals(0, viewModel.currentSlide.value)
        viewModel.nextSlide()
        viewModel.nextSlide()
        assertEquals(2, viewModel.currentSlide.value)
        viewModel.previousSlide()
        assertEquals(1, viewModel.currentSlide.value)
        assertTrue(reports.isEmpty())
    }

    private inline fun <reified T> stand(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, _, _ -> null } as T

    @Test
    fun stubGamePlaysItsBetsOnTheFakePricesThenPublishesItsResult() {
        val interactor = StubGameInteractor(FakeChartPointsUseCaseBase(stand<ChartDataSource>()))
        val results = StubResultsProvider()
        var finished = 0
        val viewModel = StubGameViewModelBase(
            FakeChartPointsProvider(FakeChartPointsUseCaseBase(stand<ChartDataSource>()), stand<RequestCandlesHistoryUseCase>()),
            DelegatingChartPosition(stand<ChartPosition<CandleEntry>>()),
            interactor,
            object : StubGameCallbacks { override fun onGameFinished() { finished++ } },
            results,
        )
        val fragment = ScreenFragment(factory(viewModel))
        show(fragment)
        val step = Duration.ofMillis(UPDATE_INTERVAL.inWholeMilliseconds)
        shadowOf(Looper.getMainLooper()).idleFor(step)
        assertEquals("Your balance: 1,000", fragment.binding.balanceText.text.toString())
        assertTrue(fragment.binding.priceText.text.isNotEmpty())

        repeat(StubGameInteractor.ROUNDS) {
            fragment.binding.upButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, fragment.binding.upButton.isEnabled)
            assertTrue(fragment.binding.betText.text.contains("100"))
            repeat(StubGameInteractor.BET_POINTS) { shadowOf(Looper.getMainLooper()).idleFor(step) }
        }

        val end = interactor.gameStateFlow().value
        assertEquals(StubGameInteractor.ROUNDS, end.round)
        assertEquals(StubResultData(end.balance, end.balance - 1000f), results.getStubResults().value)
        assertEquals(1, finished)
    }
}
