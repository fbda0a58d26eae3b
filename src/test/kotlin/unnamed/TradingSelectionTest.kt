package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trading selection pieces: the catalog, the few-steps setting, config ranges, package lookup. */
@RunWith(RobolectricTestRunner::class)
class TradingSelectionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun catalogListsFreeIndicatorsAndTheAiOneNamesTheApp() {
        val catalog = IndicatorCatalog(ExperimentsProvider())
        val free = catalog.createIndicators()
        assertTrue(free.isNotEmpty())
        assertTrue(free.all { it.accessTier == AccessTier.FREE })
        assertEquals("https://cdn.example/images/indicators/indicator-charts/macd.png", free.first { it.name == "macd" }.animation)

        val ai = catalog.createAiRobotIndicator()
        assertEquals(AccessTier.PRO, ai.accessTier)
        assertEquals(listOf(R.string.app_name_alt), ai.shouldBeShownBeforeSubscribe)
        assertEquals("Trading AI", context.getString(ai.shouldBeShownAfterSubscribe.single()))
    }

    @Test
    fun fewStepsIsOffUntilStored() = runBlocking {
        val repository = PreferencesRepository(PreferencesRepository.dataStore(context, "few_steps_test"))
        val setting = FewStepsSetting(repository)
        assertFalse(setting.flow.first())

        setting.fetchFresh { true }
        assertTrue(FewStepsSetting(repository).flow.first())
    }

    @Test
    fun configFieldRangeIsItsBoundsUnlessUnbounded() {
        val field = IndicatorFieldsWithConstraints(ConfigFieldKey.period, 14, 2, 50)
        assertEquals(2..50, field.getRange(false))
        assertEquals(0..Int.MAX_VALUE, field.getRange(true))
    }

    @Test
    fun packageLookupFindsTheAppAndThrowsForAMissingOne() {
        val packageManager = context.packageManager
        assertEquals(context.packageName, packageManager.getPackageInfoCompat(context.packageName).packageName)
        val missing = runCatching { packageManager.getPackageInfoCompat("com.example.not.installed") }
        assertTrue(missing.exceptionOrNull() is PackageManager.NameNotFoundException)
    }
}
