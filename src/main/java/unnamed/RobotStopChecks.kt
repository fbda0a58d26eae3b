package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

// The robot session's stop checks and its risk limits, which MultipleStopChecker,
// MaxProfitStopChecker, ProfitLimitUseCaseBase and PreferencesDataSource name and the first commit
// does not hold, written from their calls.

/** What a stop check sees after each bet: the session's wins in a row and its profit. */
typealias StopCheckContext = StopConditionState

/** One stop check of the session: [isTriggered] decides; the callbacks are what a check reports to. */
abstract class StopCheckerEntry {
    var isGeneratedCheck: (suspend (BetCheckFlow) -> Unit)? = null
    var onGeneratedCheck: (suspend (BetCheckFlow) -> Unit)? = null

    abstract suspend fun isTriggered(context: StopCheckContext): Boolean

    suspend fun check(context: StopCheckContext): Boolean = isTriggered(context)
}

/** The session's stop checks as the trader's stop condition. */
interface BetCheckFlow : StopCondition {
    fun setCallbacks(isGeneratedCheck: suspend (BetCheckFlow) -> Unit, onGeneratedCheck: suspend (BetCheckFlow) -> Unit)

    suspend fun checkShouldStop(event: StopCheckContext): Boolean

    override suspend fun check(state: StopConditionState): Boolean = checkShouldStop(state)
}

/** Stops once the session lost the loss limit of the account mode, while the limit is switched on; no limit set, no stop. */
class LossLimitStopChecker(
    val tradingDefaultsProvider: TradingDefaultsProvider,
    val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    val lossLimitUseCase: LossLimitUseCase,
) : StopCheckerEntry() {
    override suspend fun isTriggered(context: StopCheckContext): Boolean {
        if (!lossLimitUseCase.isEnabled.first()) return false
        val limit = if (accountModeSelectionUseCase.observeAccountMode().value == AccountMode.DEMO) {
            lossLimitUseCase.demoValue.first()
        } else {
            lossLimitUseCase.realValue.first()
        } ?: return false
        return limit > 0 && context.profit <= -limit
    }
}

/** The maximum-profit limit: whether it is on, and its amount for each account mode. */
interface ProfitLimitUseCase {
    interface IsEnabledKeyApi : KeyedUseCase<Boolean>
    interface RealValueKeyApi : KeyedUseCase<Long>
    interface DemoValueKeyApi : KeyedUseCase<Long>

    val isChecked: IsCheckedFlow
    val realValue: Flow<Long?>
    val demoValue: Flow<Long?>

    suspend fun writeIsChecked(isEnabledProvider: () -> Boolean): OperationResult
    suspend fun writeDemoValue(value: ProfitLimitValue.Demo): OperationResult
    suspend fun writeRealValue(value: ProfitLimitValue.Real): OperationResult

    fun demoMaxProfit(): Flow<Long?> = demoValue
    fun realMaxProfit(): Flow<Long?> = realValue

    /** The demo or the real account's amount, in the form the risk limits' change writes it. */
    suspend fun checkDemo(amount: () -> Long): OperationResult = writeDemoValue(ProfitLimitValue.Demo(amount()))
    suspend fun checkReal(amount: () -> Long): OperationResult = writeRealValue(ProfitLimitValue.Real(amount()))
}

/** A profit-limit amount for the demo or the real account. */
sealed class ProfitLimitValue(val value: Long) {
    class Demo(value: Long) : ProfitLimitValue(value)
    class Real(value: Long) : ProfitLimitValue(value)
}

/** Whether the profit limit is on, from the stored switch and the user's state. */
typealias IsCheckedFlow = Flow<Boolean>

fun IsCheckedFlow(stored: Flow<Boolean>, userEnabled: Flow<Boolean>, decide: suspend (Boolean, Boolean) -> Boolean): IsCheckedFlow =
    combine(stored, userEnabled, decide)

/** The loss limit: whether it is on, and its amount for each account mode (0: none set). */
interface LossLimitUseCase {
    interface IsEnabledKey : KeyedUseCase<Boolean>
    interface RealValueKey : KeyedUseCase<Long>
    interface DemoValueKey : KeyedUseCase<Long>

    val isEnabled: Flow<Boolean>
    val realValue: Flow<Long?>
    val demoValue: Flow<Long?>

    suspend fun writeIsEnabled(value: () -> Boolean): OperationResult
    suspend fun writeRealValue(value: RealValueUpdate): OperationResult
    suspend fun writeDemoValue(value: DemoValueUpdate): OperationResult

    /** The demo or the real account's amount, in the form the risk limits' change writes it. */
    suspend fun checkDemo(amount: () -> Long): OperationResult = writeDemoValue(DemoValueUpdate(amount()))
    suspend fun checkReal(amount: () -> Long): OperationResult = writeRealValue(RealValueUpdate(amount()))
}

/** A new loss limit for the real or the demo account. */
class RealValueUpdate(val value: Long)
class DemoValueUpdate(val value: Long)

/**
 * The experiment that removes the loss limit: in its test group ([isTestGroup], only if built so) the
 * risk part switches the limit off; else the limit is there ([isEnabled]): one of the session's stop
 * checks and an item of the trading options.
 */
class LossLimitRemovedExperiment @JvmOverloads constructor(private val testGroup: Boolean = false) {
    fun isTestGroup(): Boolean = testGroup
    fun isEnabled(): Boolean = !testGroup
}

/** Where the robot's risk limits are stored: the switches and the amounts of each account. */
private class LimitKey<T>(override val keyName: String, override val key: androidx.datastore.preferences.core.Preferences.Key<T>, override val defaultValue: T) : KeyedUseCase<T>

object RobotLimitKeys {
    val profitChecked: ProfitLimitUseCase.IsEnabledKeyApi = object : ProfitLimitUseCase.IsEnabledKeyApi, KeyedUseCase<Boolean> by LimitKey("profit_limit_checked", PreferenceKeys.booleanKey("profit_limit_checked"), false) {}
    val profitReal: ProfitLimitUseCase.RealValueKeyApi = object : ProfitLimitUseCase.RealValueKeyApi, KeyedUseCase<Long> by LimitKey("profit_limit_real", androidx.datastore.preferences.core.longPreferencesKey("profit_limit_real"), 0L) {}
    val profitDemo: ProfitLimitUseCase.DemoValueKeyApi = object : ProfitLimitUseCase.DemoValueKeyApi, KeyedUseCase<Long> by LimitKey("profit_limit_demo", androidx.datastore.preferences.core.longPreferencesKey("profit_limit_demo"), 0L) {}
    val lossEnabled: LossLimitUseCase.IsEnabledKey = object : LossLimitUseCase.IsEnabledKey, KeyedUseCase<Boolean> by LimitKey("loss_limit_enabled", PreferenceKeys.booleanKey("loss_limit_enabled"), true) {}
    val lossReal: LossLimitUseCase.RealValueKey = object : LossLimitUseCase.RealValueKey, KeyedUseCase<Long> by LimitKey("loss_limit_real", androidx.datastore.preferences.core.longPreferencesKey("loss_limit_real"), 0L) {}
    val lossDemo: LossLimitUseCase.DemoValueKey = object : LossLimitUseCase.DemoValueKey, KeyedUseCase<Long> by LimitKey("loss_limit_demo", androidx.datastore.preferences.core.longPreferencesKey("loss_limit_demo"), 0L) {}
}
