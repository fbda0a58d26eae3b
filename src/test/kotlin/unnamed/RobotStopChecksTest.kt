package unnamed

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The robot session's stop checks over the stored risk limits, as the robot screen builds them. */
@RunWith(RobolectricTestRunner::class)
class RobotStopChecksTest {
    @Test
    fun maxProfitAndLossLimitStopTheSessionOfTheirAccount() = runBlocking {
        val core = CoreComponent(
            ContextModule(ApplicationProvider.getApplicationContext()), DataModule(), LoggerModule(), DomainModule(),
            DispatchersModule(), StorageModule(), NetworkModule(),
        )
        val prefs = core.preferencesStorageProvider.get()
        val mode = MutableStateFlow(AccountMode.DEMO)
        val modes = object : AccountModeSelectionUseCase { override fun observeAccountMode() = mode }
        val profitLimit = ProfitLimitUseCaseBase(
            prefs, RobotLimitKeys.profitChecked, RobotLimitKeys.profitReal, RobotLimitKeys.profitDemo, core.appDataRepositoryProvider.get(),
            core.appDataProvider.get().ffLocalExperiment, core.featureFlagValueManagerProvider.get()
        )
        val lossLimit = PreferencesDataSource(prefs, RobotLimitKeys.lossEnabled, RobotLimitKeys.lossReal, RobotLimitKeys.lossDemo)
        val checks = MultipleStopChecker(core.tradingDefaultsProviderProvider.get(), modes, lossLimit, profitLimit, LossLimitRemovedExperiment())
        suspend fun stopsAt(profit: Double) = checks.check(StopConditionState(0, profit))
        profitLimit.writeDemoValue(ProfitLimitValue.Demo(50))
        profitLimit.writeRealValue(ProfitLimitValue.Real(200))

        // The maximum profit switched off: no profit stops the robot.
        profitLimit.writeIsChecked { false }
        assertFalse(stopsAt(1000.0))
        // Switched on: the demo run stops at its limit, the real run at the real one.
        profitLimit.writeIsChecked { true }
        assertFalse(stopsAt(49.9))
        assertTrue(stopsAt(50.0))
        mode.value = AccountMode.REAL
        assertFalse(stopsAt(150.0))
        assertTrue(stopsAt(200.0))

        // No loss limit set: no loss stops the robot; set, the run stops once it lost it, unless it is switched off.
        mode.value = AccountMode.DEMO
        assertFalse(stopsAt(-500.0))
        lossLimit.writeDemoValue(DemoValueUpdate(30))
        assertFalse(stopsAt(-29.9))
        assertTrue(stopsAt(-30.0))
        lossLimit.writeIsEnabled { false }
        assertFalse(stopsAt(-30.0))
        // In the experiment's test group (the loss limit removed) it is not one of the checks.
        lossLimit.writeIsEnabled { true }
        val withoutLoss = MultipleStopChecker(core.tradingDefaultsProviderProvider.get(), modes, lossLimit, profitLimit, LossLimitRemovedExperiment(true))
        assertFalse(withoutLoss.check(StopConditionState(0, -30.0)))
    }
}
