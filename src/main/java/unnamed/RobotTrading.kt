package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The robot screen's trading core: starts and stops the robot and exposes its state flows.
 * No implementation exists in the project yet.
 */
interface RobotTrading {
    /** True while the user has trading switched on. */
    val robotTradingEnabled: StateFlow<Boolean>

    /** True while a robot run is in progress. */
    val isRunning: StateFlow<Boolean>

    val isLoaded: Flow<Boolean>

    val isReady: Flow<Boolean>

    /** True while the robot is searching for a direction. */
    val searchFlow: Flow<Boolean>

    /** The direction of the current robot bet. */
    val directionState: Flow<TradeDirection>

    /** The current profit of the run. */
    val currentState: Flow<Double>

    /** Emits each time the robot state should be re-reported. */
    val refreshEvents: Flow<Unit>

    /** Values pass on only while first-deposit events are listened to. */
    val ftdListening: StateFlow<Boolean>

    /** True while a start waits for the user to register. */
    val awaitingRegistration: StateFlow<Boolean>

    /** The asset the robot trades now. */
    val assetFlow: Flow<TradingAsset>

    val eventsProvider: EventsFlowsProvider

    val accountSession: AccountSession

    /** The prompts a start goes through. */
    val dialogs: RobotTradingDialogs

    /** Binds trading to the scope the provider returns. */
    fun init(scope: () -> CoroutineScope)

    fun enable(enabled: Boolean)

    fun start()

    fun stop()

    suspend fun startCalc()

    fun reset(withFreezeBalance: Boolean)

    fun refresh(force: Boolean)

    suspend fun restartRobot(force: Boolean)

    fun onRegistered(registered: Boolean)
}
