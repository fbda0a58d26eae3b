package unnamed

import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The risk limits' amount rules: what a typed loss limit and maximum profit store, for the account in use. */
@RunWith(RobolectricTestRunner::class)
class RiskLimitsRulesTest {
    @Test
    fun theLossLimitIsCappedAtTheBalanceAndBothAreWholeAmountsOfTheirAccount() = runBlocking {
        val core = CoreComponent(
            ContextModule(ApplicationProvider.getApplicationContext()), DataModule(), LoggerModule(), DomainModule(),
            DispatchersModule(), StorageModule(), NetworkModule(),
        )
        val prefs = core.preferencesStorageProvider.get()
        val appData = core.appDataRepositoryProvider.get()
        appData.userState.value = CommonUser(1, "a@b.c", "nick", "DE", "$", "D", "USD", "DEMO", "USD",
            realBalance = 100.7, demoBalance = 10000.0, realBalanceId = 1, demoBalanceId = 2, emailConfirm = true,
            registerTime = 0, isVerified = true, avatarUrl = "", minBet = 1, maxBet = 100)
        val mode = MutableStateFlow(AccountMode.DEMO)
        val modes = object : AccountModeSelectionUseCase { override fun observeAccountMode() = mode }
        val profit = ProfitLimitUseCaseBase(
            prefs, RobotLimitKeys.profitChecked, RobotLimitKeys.profitReal, RobotLimitKeys.profitDemo, appData,
            appData.ffLocalExperiment, core.featureFlagValueManagerProvider.get()
        )
        val loss = PreferencesDataSource(prefs, RobotLimitKeys.lossEnabled, RobotLimitKeys.lossReal, RobotLimitKeys.lossDemo)
        val limits = RiskLimitsUseCase(
            core.reporterProvider.get(), appData, TradingAnalyticsEventsLocalExperiment(),
            ValidateInputUseCase(appData, core.tradingDefaultsProviderProvider.get(), modes), modes, profit, loss,
        )

        // Demo: typed amounts are floored to whole units; the loss limit fits the demo balance.
        limits.checkLossLimit("250.9", shouldReport = false)
        limits.checkProfitLimit("12.7")
        assertEquals(250L, loss.demoValue.first())
        assertEquals(12L, profit.demoValue.first())
        // Real: a loss limit over the balance is lowered to the balance (truncated); the maximum profit is not.
        mode.value = AccountMode.REAL
        limits.checkLossLimit("500", shouldReport = false)
        limits.checkProfitLimit("500")
        assertEquals(100L, loss.realValue.first())
        assertEquals(500L, profit.realValue.first())
        // The demo limits stay as set; nothing typed (or not a number) is the field's least amount.
        assertEquals(250L, loss.demoValue.first())
        limits.checkProfitLimit("")
        assertEquals(1L, profit.realValue.first())
    }
}
