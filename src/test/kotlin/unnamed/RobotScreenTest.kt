package unnamed

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.api.feature.analytics.reporters.ReporterApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The robot screen's view model and the visibility of its parts, over a robot whose flows the test sets. */
@RunWith(RobolectricTestRunner::class)
class RobotScreenTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private val eurUsd = object : PlatformAssetApi() {
        override val turboAvailability = TimeAvailability(82)
        override val binaryAvailability = TimeAvailability(75)
        override val assetGroup = AssetGroup.Other
        override val name = "EUR/USD"
        override val code = "EURUSD"
        override val isEnabled = true
    }

    private class FakeRobotTrading(asset: TradingAsset) : RobotTrading {
        var initialized = false
        var refreshes = 0
        override val dialogs = RobotTradingDialogs()
        override val robotTradingEnabled = MutableStateFlow(false)
        override val isRunning = MutableStateFlow(false)
        override val isLoaded = MutableStateFlow(true)
        override val isReady = MutableStateFlow(true)
        override val searchFlow = MutableStateFlow(false)
        override val directionState = emptyFlow<TradeDirection>()
        override val currentState = emptyFlow<Double>()
        override val assetFlow = MutableStateFlow(asset)
        override val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        override val ftdListening = MutableStateFlow(false)
        override val awaitingRegistration = MutableStateFlow(false)
        override val eventsProvider: EventsFlowsProvider get() = error("not used")
        override val accountSession: AccountSession get() = error("not used")
        override fun init(scope: () -> CoroutineScope) { initialized = true }
        override fun enable(enabled: Boolean) {}
        override fun start() {}
        override fun stop() {}
        override suspend fun startCalc() {}
        override fun reset(withFreezeBalance: Boolean) {}
        override fun refresh(force: Boolean) { refreshes++ }
        override suspend fun restartRobot(force: Boolean) {}
        override fun onRegistered(registered: Boolean) {}
    }

    /** Runs the main looper until [done] holds (work off the main thread may take a moment). */
    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("condition not reached", done())
    }

    private fun <T> StateFlow<T>.seen(scope: CoroutineScope): MutableList<T> =
        mutableListOf<T>().also { seen -> onEach { seen += it }.launchIn(scope) }

    @Test
    fun robotScreenFollowsTheRobotAndShowsItsParts() {
        val sent = mutableListOf<Any?>()
        val reporter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReporterApi::class.java)) { _, method, args ->
            if (method.name == "sendAction") sent += args[0]
            null
        } as ReporterApi
        val appData = AppDataRepository(TokenUseCase(context), FeatureFlagsLocalExperiment(false), ConnectionStatusProvider(context))
        // Its stored data loads at once; cleared (as by a logout), it waits for the next load.
        idleUntil { appData.isDataLoaded.value }
        kotlinx.coroutines.runBlocking { appData.clearData() }
        val robot = FakeRobotTrading(TradingAsset(eurUsd, "EUR/USD", 60))
        val prefs = PreferencesRepository(PreferencesRepository.dataStore(context, "robot_screen_test_" + System.nanoTime()))
        val indicators = CurrentIndicatorProvider(object : IndicatorProvider {
            override val fullList = flowOf(emptyList<IndicatorWithParams>())
        })
        val currentAsset = CurrentAssetProvider { flowOf(true) }
        val assets = object : TradingAssetsProvider(
            appData,
            object : TimeSelectionsProvider {
                override suspend fun getSelection() = error("not used")
                override suspend fun getTimeSelections() = error("not used")
            },
            currentAsset,
            indicators,
            object : BetDurationUseCase(prefs) {
                override val keyName = "bet_duration_test"
                override val key = PreferenceKeys.intKey(keyName)
                override suspend fun loadDefaultValue() = 60
                override val durationFlow = emptyFlow<kotlin.time.Duration>()
            },
            AssetUseCase(prefs),
        ) {
            override suspend fun checkAsset(tradingAsset: TradingAsset, time: BetDurationSelection?) = true
            override fun assetName(api: PlatformAssetApi) = api.name
            override fun defaultDuration() = 60
            override fun directionName(params: DirectionCalculatorParams) = ""
            override fun score(asset: TradingAsset, duration: BetDurationSelection) = 0
        }
        var optionsBound = false
        val options = object : RobotTradingOptions {
            override fun bindScopeProvider(scopeProvider: () -> CoroutineScope?) { optionsBound = scopeProvider() != null }
        }
        val banner = RobotBannerStateProvider(prefs)
        val screenState = IndicatorStateImpl()
        val controller = RobotCommonViewsVisibilityControllerBase(
            appData, RobotAccessStateProvider(appData), robot, banner, ExperimentsProvider(),
            InvestmentStateProvider(robot), IsShowUseCase(), indicators
        )
        val viewModel = RobotCommonViewModelBase(
            appData, assets, LogoutManager(emptySet(), MutableSharedFlow()), options, robot, screenState,
            AccountSelectionEnabledProvider(), DeeplinkManager(), controller,
            ReviewDialogDeps(ReviewCounter(), ReviewStorage(), ReviewAnalytics(reporter), ReviewFeatureToggle(false)),
            banner, AnalyticsEvents(), indicators, reporter
        )
        val scope = CoroutineScope(kotlinx.coroutines.Dispatchers.Main)
        val investmentShown = MutableStateFlow(false)
        scope.launch { controller.viewsVisibility.currentInvestmentIsVisible.collect { investmentShown.value = it } }
        val footerSeen = (controller.viewsVisibility.footerIsVisible as StateFlow<Boolean>).seen(scope)

        viewModel.initialize()
        shadowOf(Looper.getMainLooper()).idle()
        // Trading waits for the app data.
        assertFalse(robot.initialized)
        assertFalse(investmentShown.value)

        appData.userState.value = CommonUser(1, "a@b.c", "nick", "DE", "$", "D", "USD", "DEMO", "USD",
            realBalance = 250.5, demoBalance = 10000.0, realBalanceId = 1, demoBalanceId = 2, emailConfirm = true,
            registerTime = 0, isVerified = true, avatarUrl = "", minBet = 1, maxBet = 100)
        appData.isDataLoaded.value = true
        idleUntil { robot.initialized && optionsBound }
        assertEquals(RobotIndicatorState.DefaultIndicators, screenState.getState().value)
        // The data is there: the robot's investment part shows; the footer always does.
        idleUntil { investmentShown.value }
        assertEquals(listOf(true), footerSeen)

        // The robot is switched on and off: the screen state follows.
        robot.robotTradingEnabled.value = true
        idleUntil { screenState.getState().value == RobotIndicatorState.Trading }
        robot.robotTradingEnabled.value = false
        idleUntil { screenState.getState().value == RobotIndicatorState.DefaultIndicators }

        // A refresh reports the robot's state: the traded asset, and no active indicator ("clear").
        robot.refreshEvents.tryEmit(Unit)
        idleUntil { viewModel.robotEvents.robotStateEvents.value != null }
        val update = viewModel.robotEvents.robotStateEvents.value!!.payload
        assertEquals("EURUSD", update.assetId)
        assertEquals("clear", update.indicator?.name)

        // The screen's calls: the balance is refreshed, the tutorial note is shown once.
        viewModel.callInvalidateBalance()
        assertEquals(1, robot.refreshes)
        val bannerSeen = mutableListOf<Boolean>()
        scope.launch { viewModel.bannerVisible.collect { bannerSeen += it } }
        idleUntil { bannerSeen.lastOrNull() == true }
        viewModel.callMarkTutorialShown()
        idleUntil { bannerSeen.lastOrNull() == false }
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }
}
