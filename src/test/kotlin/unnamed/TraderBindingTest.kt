package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trader's binding in the process graph: the inputs in the build are built once each; the
 * trader itself waits for the inputs that have no implementation yet, and names the first.
 */
@RunWith(RobolectricTestRunner::class)
class TraderBindingTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val core = CoreComponent(
        ContextModule(context), DataModule(), LoggerModule(), DomainModule(),
        DispatchersModule(), StorageModule(), NetworkModule(),
    )

    @Test
    fun inputsInTheBuildAreSingletonsWithTheirDefaults() = runBlocking {
        // One preference serves both the unsent ids and the robot's added ids.
        assertSame(core.unsentBetIdsUseCaseProvider.get(), core.unsentBetIdsUseCaseProvider.get())
        assertSame(core.eventsFlowsProviderProvider.get(), core.eventsFlowsProviderProvider.get())
        assertEquals(NextBetState.NONE, core.nextBetStateManagerProvider.get().state.value)
        assertEquals(AccountMode.DEMO, core.accountModeSelectionUseCaseProvider.get().observeAccountMode().value)
        // No user is loaded yet, so no currency sign.
        assertEquals("", core.currencySignProviderProvider.get().getCurrentSign())
        assertFalse(core.oldIndicatorExperimentProvider.get().isEnabled())
    }

    @Test
    fun traderNamesTheAssetsRepositoryItWaitsFor() {
        assertEquals("AssetsRepository", assertThrows(AssertionError::class.java) { core.traderProvider.get() }.message)
        // The chart graph reads the same binding.
        assertEquals("AssetsRepository", assertThrows(AssertionError::class.java) { core.userPreferencesProvider.get() }.message)
    }
}
