package unnamed

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.api.core.backend.repositories.user.models.common.CommonUser
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RobotAssetParametersTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** The robot's state flows, set by the test. */
    private class FakeRobotTrading : RobotTrading {
        override val dialogs = RobotTradingDialogs()
        override val robotTradingEnabled = MutableStateFlow(true)
        override val isRunning = MutableStateFlow(false)
        override val isLoaded = MutableStateFlow(true)
        override val isReady = MutableStateFlow(true)
        override val searchFlow = MutableStateFlow(true)
        override val directionState = emptyFlow<TradeDirection>()
        override val currentState = emptyFlow<Double>()
        override val assetFlow = emptyFlow<TradingAsset>()
        override val refreshEvents = emptyFlow<Unit>()
        override val ftdListening = MutableStateFlow(false)
        override val awaitingRegistration = MutableStateFlow(false)
        override val eventsProvider: EventsFlowsProvider get() = error("not used")
        override val accountSession: AccountSession get() = error("not used")
        override fun init(scope: () -> CoroutineScope) {}
        override fun enable(enabled: Boolean) {}
        override fun start() {}
        override fun stop() {}
        override suspend fun startCalc() {}
        override fun reset(withFreezeBalance: Boolean) {}
        override fun refresh(force: Boolean) {}
        override suspend fun restartRobot(force: Boolean) {}
        override fun onRegistered(registered: Boolean) {}
    }

    private val eurUsd = object : PlatformAssetApi() {
        override val turboAvailability = TimeAvailability(82)
        override val binaryAvailability = TimeAvailability(75)
        override val assetGroup = AssetGroup.Other
        override val name = "EUR/USD"
        override val code = "EURUSD"
        override val isEnabled = true
    }

    @Test
    fun assetParametersShowTheAssetTheVotesAndTheVerdict() {
        val robot = FakeRobotTrading()
        val hub = EntityDirectionHub()
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        appData.userState.value = CommonUser(1, "a@b.c", "nick", "DE", "$", "D", "USD", "DEMO", "USD",
            realBalance = 250.5, demoBalance = 10000.0, realBalanceId = 1, demoBalanceId = 2, emailConfirm = true,
            registerTime = 0, isVerified = true, avatarUrl = "", minBet = 1, maxBet = 100)
        val currentAsset = CurrentAssetProvider { flowOf(true) }
        currentAsset.manualAssetState.value = TradingAsset(eurUsd, "EUR/USD", 60)
        val assets = object : TradingAssetsProvider(
            appData,
            object : TimeSelectionsProvider {
                override suspend fun getSelection() = error("not used")
                override suspend fun getTimeSelections() = error("not used")
            },
            currentAsset,
            CurrentIndicatorProvider(object : IndicatorProvider {
                override val fullList = flowOf(emptyList<IndicatorWithParams>())
            }),
            object : BetDurationUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "asset_parameters_test"))) {
                override val keyName = "bet_duration_test"
                override val key = PreferenceKeys.intKey(keyName)
                override suspend fun loadDefaultValue() = 60
                override val durationFlow = emptyFlow<kotlin.time.Duration>()
            },
            AssetUseCase(PreferencesRepository(PreferencesRepository.dataStore(context, "asset_parameters_test"))),
        ) {
            override suspend fun checkAsset(tradingAsset: TradingAsset, time: BetDurationSelection?) = true
            override fun assetName(api: PlatformAssetApi) = api.name
            override fun defaultDuration() = 60
            override fun directionName(params: DirectionCalculatorParams) = ""
            override fun score(asset: TradingAsset, duration: BetDurationSelection) = 0
        }
        val accountMode = object : AccountModeSelectionUseCase {
            override fun observeAccountMode() = MutableStateFlow(AccountMode.REAL)
        }
        val viewModel = AssetParametersViewModel(robot, assets, appData, accountMode) { 0L }
        val factory = ViewModelFactory(mapOf(AssetParametersViewModel::class.java to Provider<ViewModel> { viewModel }))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_App) }.create().start().resume().get()
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.container })
        val fragment = AssetParametersFragment(factory, hub)
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = fragment.binding

        // The robot is off: the idle cover, no rows.
        assertTrue(binding.assetParametersLoadingContainer.visibility == View.VISIBLE)
        assertEquals("EUR/USD", binding.assetParametersAssetName.text.toString())
        assertEquals("82%", binding.assetParametersPercents.text.toString())

        // Searching: 14 votes come in, 9 to buy (4 of them moving averages), 3 to sell.
        robot.isRunning.value = true
        val mvAvr = DirectionInfo(DirectionType.MovingAvr, R.string.indic_buy_text)
        val other = DirectionInfo(DirectionType.Technical, R.string.indic_sell_text)
        repeat(4) { hub.publish(mvAvr, TradeDirection.CALL_UP) }
        repeat(5) { hub.publish(other, TradeDirection.CALL_UP) }
        repeat(3) { hub.publish(other, TradeDirection.PUT_DOWN) }
        repeat(2) { hub.publish(mvAvr, TradeDirection.PUT_DOWN) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(14, binding.assetParametersIndicatorsContainer.childCount)
        assertEquals("Buy", binding.assetParametersDirectionText.text.toString())
        assertEquals("(4)", binding.assetParametersBuyMvAvrNumText.text.toString())
        assertEquals("(2)", binding.assetParametersSellNumAvrText.text.toString())
        assertEquals("(5)", binding.assetParametersBuyTechNumText.text.toString())
        assertEquals("(3)", binding.assetParametersSellNumTechText.text.toString())
        // Net vote 9 - 5 = 4 puts the thumb in the buy third: (4 + 28) * 10.
        assertEquals(320, binding.assetParametersProgressIndicator.progress)

        // The direction is taken: the cover goes.
        robot.searchFlow.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.assetParametersLoadingContainer.visibility == View.VISIBLE)
    }

    @Test
    fun verdictFollowsTheNetVote() {
        assertEquals(InvestmentStatus.VOTES_COLLECTED, Sentiment.from(-3))
        assertEquals(InvestmentStatus.VOTES_PROCESSED, Sentiment.from(0))
        assertEquals(InvestmentStatus.VOTES_EXPIRED, Sentiment.from(1))
    }

    @Test
    fun hubListsTheVotesSinceTheLastReset() {
        val hub = EntityDirectionHub()
        hub.publish(DirectionInfo(DirectionType.MovingAvr, 1), TradeDirection.CALL_UP)
        assertEquals(1, hub.headerVotes.value.size)
        assertEquals(1, hub.footerVotes.value.size)
        assertEquals(0, hub.summaryVotes.value.size)
        hub.resetAll()
        assertEquals(0, hub.headerVotes.value.size)
    }
}
