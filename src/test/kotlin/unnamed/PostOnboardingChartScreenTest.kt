package unnamed

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import java.util.Collections
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The post-onboarding demo chart: history drawn, a new point highlighted, back taken, close completes. */
@RunWith(RobolectricTestRunner::class)
class PostOnboardingChartScreenTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val reporter = Proxy.newProxyInstance(
        ReporterApi::class.java.classLoader, arrayOf(ReporterApi::class.java)
    ) { _, _, _ -> null } as ReporterApi

    private val callbacks = Proxy.newProxyInstance(
        PostOnboardingCallbacks::class.java.classLoader, arrayOf(PostOnboardingCallbacks::class.java)
    ) { _, method, _ -> calls += method.name; null } as PostOnboardingCallbacks

    private val dialogs = Proxy.newProxyInstance(
        ShowAlertDialogUseCase::class.java.classLoader, arrayOf(ShowAlertDialogUseCase::class.java)
    ) { _, _, _ -> null } as ShowAlertDialogUseCase

    @Test
    fun theChartShowsTheHistoryAndTheNewPointAndCloseCompletes() {
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        val history = ChartHistoryRepository(context)
        val position = PostOnboardingChartPositionProvider(CachedCandlesProvider())
        val source = StatusStore()
        val back = BackPressHandler()
        val viewModel = PostOnboardingChartViewModel(history, position, callbacks, dialogs, reporter, source, appData, back)
        val factory = ViewModelFactory(mapOf(PostOnboardingChartViewModel::class.java to Provider<ViewModel> { viewModel }))
        val startTime = ChartStartTimeProvider()
        val renderer = LineChartDataSetsFactory(ThemedContext(context, ChartLineDefaults()), startTime)
        val controller = ChartUseCaseHolder(
            startTime, renderer, BetChartHighlighter(ChartDataFactory(context, ChartLineDefaults()), startTime),
            MoveToChartEndUseCase(), AddLimitsOnChartUseCase()
        )
        val fragment = PostOnboardingChartFragment(factory, controller, appData, ClipboardHelper(context), source, back)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }
            .create().start().resume().visible().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val chart = fragment.binding.postOnboardingLineChart
        val line = chart.chartData.getDataSetByLabel("LABEL_COMMON_CHART")!!
        assertEquals(history.loadPoints().size, line.values.size)
        assertSame(PostOnboardingBackPressAction, back.onBackPressedCallback)
        assertEquals("01:00", viewModel.timer.value.timer)

        fragment.observeChartState(ChartDataPoint(1.5f, 0L))
        assertEquals(history.loadPoints().size + 1, line.values.size)
        assertEquals(1.5f, chart.highlights!!.single().y)
        assertEquals(1.5f, position.positionFlow.value)
        assertTrue(chart.highestVisibleX >= line.getXMax())

        fragment.binding.postOnboardingCloseIcon.performClick()
        val until = System.currentTimeMillis() + 5_000
        while (calls.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("completeFromOtherSource"), calls.toList())
    }
}
