package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The robot screen's trading core over the [trader]: the user switches the robot on, a start
 * waits for registration while no token is held, and a run is the trader's session on the
 * current account mode: its first stake the start amount the user set for that account, the next
 * ones from the selected strategy, its end when one of [stopChecks] says so (the maximum profit,
 * the loss limit), its directions from the calculator of the current indicator. Works in the scope [init] binds (TradingScope until then).
 */
class RobotTradingImpl(
    private val trader: Trader<*>,
    private val appData: AppDataRepository,
    override val accountSession: AccountSession,
    private val stopChecks: BetCheckFlow,
    private val directions: DirectionCalculatorProvider,
) : RobotTrading {
    private val enabled = MutableStateFlow(false)
    private val loaded = MutableStateFlow(false)
    private val awaiting = MutableStateFlow(false)
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private var scope: () -> CoroutineScope = { TradingScope }

    override val robotTradingEnabled: StateFlow<Boolean> = enabled.asStateFlow()
    override val isRunning: StateFlow<Boolean> = trader.isTrading
    override val isLoaded: Flow<Boolean> = loaded
    override val isReady: Flow<Boolean> =
        combine(loaded, trader.tradingAssetsProvider.allAssets) { isLoaded, assets -> isLoaded && assets.isNotEmpty() }

    /** Searching: a run is on and no deal is open. */
    override val searchFlow: Flow<Boolean> =
        combine(trader.isTrading, trader.currentDeal) { trading, deal -> trading && deal == null }
    override val directionState: Flow<TradeDirection> = trader.direction
    override val currentState: Flow<Double> = trader.totalProfit
    override val refreshEvents: Flow<Unit> = refreshes

    /** First deposits are listened to while the robot is switched on. */
    override val ftdListening: StateFlow<Boolean> = robotTradingEnabled
    override val awaitingRegistration: StateFlow<Boolean> = awaiting.asStateFlow()
    override val eventsProvider: EventsFlowsProvider = trader.eventsFlowsProvider
    override val assetFlow: Flow<TradingAsset> = trader.asset
    override val dialogs = RobotTradingDialogs()

    override fun init(scope: () -> CoroutineScope) {
        this.scope = scope
        loaded.value = true
        scope().launch {
            trader.accountModeSelectionUseCase.observeAccountMode().collect {
                appData.robotRealFlag.value = it == AccountMode.REAL
            }
        }
        scope().launch { collectRegistration() }
    }

    override fun enable(enabled: Boolean) {
        this.enabled.value = enabled
    }

    override fun start() {
        if (!appData.isTokenAvailable.value) {
            awaiting.value = true
            return
        }
        enable(true)
        scope().launch { startCalc() }
    }

    override fun stop() {
        enable(false)
        trader.finishTrading()
    }

    override suspend fun startCalc() {
        val mode = trader.accountModeSelectionUseCase.observeAccountMode().value
        val assets = trader.tradingAssetsProvider
        // The strategy weighs its stakes by the payout of the asset the run starts on: the one the
        // user picked, else the best one (as the trader picks it).
        val asset = assets.manualAssetFlow.value ?: run {
            assets.updateBestAsset(assets.allAssets.value)
            assets.autoAssetFlow.filterNotNull().first()
        }
        val strategy = trader.currentStrategyProvider.getStrategyCalculator(asset)
        trader.startTrading(
            mode = mode,
            stopCondition = stopChecks,
            useBestAsset = assets.manualAssetFlow.value == null,
            amount = strategy.baseAmount,
            amountStrategy = strategy,
            // The direction calculator of the indicator the robot runs with (the user's choice)
            indicator = directions.getCurrentDirectionCalculator()
        )
        // A session that ends by itself (a stop check reached, the money short, a refused deal)
        // switches the robot off; one cancelled for a restart does not.
        val session = trader.tradingJob ?: return
        scope().launch {
            session.join()
            if (!session.isCancelled && trader.tradingJob === session) enable(false)
        }
    }

    /** Stops and forgets a waiting start; the session's start balances are kept only when frozen. */
    override fun reset(withFreezeBalance: Boolean) {
        stop()
        awaiting.value = false
        if (!withFreezeBalance) {
            trader.demoStartBalance = null
            trader.realStartBalance = null
        }
    }

    /** The robot's state is reported again: always when forced, else only during a run. */
    override fun refresh(force: Boolean) {
        if (force || isRunning.value) refreshes.tryEmit(Unit)
    }

    /** A run starts over with the current settings; without force only a run that is on. */
    override suspend fun restartRobot(force: Boolean) {
        if (!force && !isRunning.value) return
        trader.tradingJob?.cancelAndJoin()
        trader.finishTrading()
        if (enabled.value) startCalc()
    }

    override fun onRegistered(registered: Boolean) {
        awaiting.value = false
        if (registered) start()
    }
}
