package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trader's indicator input: the catalog's indicators, the flags' default one active, in the
 * flags' order, the pro ones locked for a user who is not enabled.
 */
@RunWith(RobolectricTestRunner::class)
class RobotIndicatorProviderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val core = CoreComponent(
        ContextModule(context), DataModule(), LoggerModule(), DomainModule(),
        DispatchersModule(), StorageModule(), NetworkModule(),
    )

    @Test
    fun theFlagsDefaultIndicatorIsActiveAndTheListFollowsTheirOrder() = runBlocking {
        core.featureFlagsProviderProvider.get().setLoadedResult(
            mapOf(
                "defaultIndicator" to "cci", "indicatorsOrder" to listOf("cci", "macd"),
                "nonActivatedBlockedIndicators" to emptyList<String>(), "hiddenIndicators" to emptyList<String>(),
            )
        )
        withTimeout(30_000) {
            assertEquals("cci", core.currentIndicatorProviderProvider.get().indicatorFlow.first().name)
            val list = core.indicatorProviderProvider.get().fullList.first { it.size == 7 }.map { it.indicator }
            assertEquals(listOf("cci", "macd"), list.take(2).map { it.name })
            assertTrue(list.single { it.name == "summary" }.isLocked)
            assertEquals(listOf("cci"), list.filter { it.isActive }.map { it.name })
        }
    }
}
