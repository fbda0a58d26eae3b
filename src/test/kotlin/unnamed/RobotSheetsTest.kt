package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

/**
 * The robot's list sheets on the generic ActivityFragment (no first-commit line opens them yet:
 * DialogFragmentRouter stays out): each lists its rows from its view model and hands a tap on.
 */
@RunWith(RobolectricTestRunner::class)
class RobotSheetsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_App) }.setup().get()
    private val core = CoreComponent(
        ContextModule(activity.application), DataModule(), LoggerModule(), DomainModule(),
        DispatchersModule(), StorageModule(), NetworkModule(),
    )

    private fun factory(type: Class<out ViewModel>, make: () -> ViewModel) = ViewModelFactory(mapOf(type to Provider { make() }))

    /** Shows [sheet] and waits (idling the main looper) until [done] holds over its texts. */
    private fun shown(sheet: androidx.fragment.app.DialogFragment, done: (List<TextView>) -> Boolean): List<TextView> {
        sheet.show(activity.supportFragmentManager, "sheet")
        return waitFor { sheet.dialog?.window?.decorView?.let(::texts)?.takeIf(done) }
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(25) }
        error("timed out")
    }

    /** The tappable row that holds [view]. */
    private fun row(view: View): View = if (view.hasOnClickListeners()) view else row(view.parent as View)

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun strategySheetListsTheRobotsStrategiesAndATapSelectsOne() {
        val chosen = mutableListOf<StrategyType>()
        val sheet = StrategySelectionBottomSheetDialogFragment(factory(StrategySelectionViewModel::class.java) {
            StrategySelectionViewModel({ chosen += it.strategy }, Router(), RobotStrategiesList(activity, core.appDataRepositoryProvider.get()))
        })
        val rows = shown(sheet) { t -> t.any { it.text == "Aggressive" } }
        assertEquals("Choose a strategy", rows.first().text)
        row(rows.first { it.text == "Conservative" }).performClick()
        assertEquals(listOf(StrategyType.CONSERVATIVE), chosen)
    }

    @Test
    fun indicatorSheetShowsTheSelectedRowsSettingsAndATapOnAnotherRowSelectsIt() {
        val prefs = core.preferencesStorageProvider.get()
        val flags = core.featureFlagValueManagerProvider.get()
        val indicators = IndicatorUseCase(prefs, flags)
        runBlocking { prefs.execute(indicators) { "macd" } }
        val catalog = IndicatorCatalog(core.experimentsProviderApiProvider.get()).createIndicators()
        val calls = mutableListOf<String>()
        val config = IndicatorManualConfigProvider(emptySet())
        val sheet = IndicatorSelectionBottomSheetDialogFragment(factory(IndicatorSelectionViewModel::class.java) {
            IndicatorSelectionViewModel(
                object : IndicatorCallbacks {
                    override fun openSettings() { calls += "settings" }
                    override fun openDetails() { calls += "details" }
                    override fun closeSelection() { calls += "close" }
                    override fun notifyCallback() = Unit
                },
                object : IndicatorListSaver { override val fullList = flowOf(catalog.map { IndicatorWithParams(it, null, it.name == "macd") }) },
                indicators, object : IndicatorDetailsSelectionProvider { override suspend fun select(item: IndicatorDescriptor) = Unit },
                core.reporterProvider.get(), TradingAnalyticsEventsLocalExperiment(), core.tradingAssetsProviderProvider.get(),
                SelectIndicatorUseCaseBase(indicators, flags), config,
            )
        }, BindingProviderFactory())
        val other = catalog.first { it.name != "macd" }
        val rows = shown(sheet) { t -> t.any { it.text == activity.getString(other.title) } }
        // Only the selected row (macd) shows its settings.
        assertEquals(1, rows.count { it.text == "Settings" && it.isShown })
        row(rows.first { it.text == activity.getString(other.title) }).performClick()
        waitFor { calls.takeIf { "close" in it } }
        assertEquals(other.name, runBlocking { indicators.selectedIndicatorFlow().first() })
    }
}
