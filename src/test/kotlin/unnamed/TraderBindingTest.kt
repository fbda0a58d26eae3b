package unnamed

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.api.core.backend.domain.models.responseModels.AccountType
import com.api.core.backend.domain.models.responseModels.ConfigResponse
import com.api.core.backend.domain.models.responseModels.CommonAccount
import com.api.core.backend.domain.models.responseModels.CommonAccounts
import com.api.core.backend.domain.models.responseModels.CommonMinMaxBet
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trader's binding in the process graph: the inputs in the build are built once each; the
 * trader too, before any config names the platform calls' host.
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
    fun betLimitsAndStartValuesFollowTheDemoAccountAndTheFlags() = runBlocking {
        val appData = core.appDataRepositoryProvider.get()
        appData.cachedState.value = CommonAccounts(listOf(CommonAccount(1L, "EUR", AccountType.DEMO, 100.0)))
        appData.betLimitsState.value = mapOf("eur" to CommonMinMaxBet(2.0, 500.0))
        val defaults = core.tradingDefaultsProviderProvider.get()
        assertEquals(2.0, defaults.getMinBetLimit(AccountMode.DEMO), 0.0)
        assertEquals(500.0, defaults.getMaxBetLimit(AccountMode.DEMO), 0.0)
        // The start values are the flags' initial demo bet (by the demo currency) and bet time.
        core.featureFlagsProviderProvider.get().setLoadedResult(mapOf("initialBetDemo" to mapOf("eur" to 15.0), "betTime" to 2))
        val start = core.startAmountProviderProvider.get()
        assertEquals(15.0, start.getAmount(AccountMode.DEMO), 0.0)
        assertEquals(2L, start.getDuration())
    }

    @Test
    fun durationAndStrategyAreTheFlagsUntilTheUserPicks() = runBlocking {
        core.featureFlagsProviderProvider.get().setLoadedResult(mapOf("betTime" to 3, "defaultStrategy" to "fixed"))
        withTimeout(30_000) {
            // betTime is in minutes; 3 minutes is the second of the three durations.
            val selection = core.timeSelectionsProviderProvider.get().getSelection()
            assertEquals(3.minutes, selection.duration)
            assertEquals(StrategyType.FIXED, core.strategySelectionUseCaseProvider.get().getStrategyFlow().first())
        }
        // The user picks the asset by hand until they turn it off.
        assertTrue(core.manualAssetSelectionEnabledUseCaseProvider.get().observe().first())
    }

    @Test
    fun traderIsBuiltBeforeAnyConfigAndTheApiHostComesFromIt() {
        // MainActivity's inject reads the trader before the launch screen loads a config.
        val trader = core.traderProvider.get()
        assertTrue(trader is TraderImpl)
        assertSame(core.userApiProvider.get(), core.userApiProvider.get())
        // The chart graph reads the same trader.
        assertSame(trader, core.userPreferencesProvider.get())
        // The platform calls (ApiUrlProvider) go to the api. host of the config's domain.
        core.appDataRepositoryProvider.get().commonConfig.value = Gson().fromJson(
            """{"result":{"domain":"broker.test"}}""", ConfigResponse::class.java
        ).toCommonConfig()
        assertEquals("https://api.broker.test", core.apiUrlProviderProvider.get().apiBaseUrl)
    }
}
