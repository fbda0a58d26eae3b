package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// What RobotInvestmentViewModel reads the robot's current investment from.

/** Shows a bottom sheet with the data it is given, and gives the sheet that data (its DataProvider). */
interface ItemProvider : DataProvider<Any> {
    fun show(data: Any)
}

/** The unlock-indicators sheet: its picture, title and text, the button's action, and whether it shows the summary. */
data class UnlockIndicatorsSheetData(
    val imageUrl: String,
    val titleResId: Int,
    val descriptionResId: Int,
    val button: () -> Unit,
    val showIndicatorsSummary: Boolean,
)

/**
 * One robot strategy of the list: which it is, whether selected (marked: a locked PRO strategy), its
 * indicator positions, and its icon, name and text as the strategy part shows them.
 */
data class ListItemModel(
    val strategy: StrategyType,
    val isSelected: Boolean = false,
    val indicatorPosition: Int? = null,
    val defaultIndicatorPosition: Int? = null,
    val icon: Int = 0,
    val title: CharSequence = "",
    val description: CharSequence = "",
)

/** The robot's strategies as the strategy list shows them. */
interface StrategiesProvider {
    val strategies: Flow<List<ListItemModel>>
}

/** Where the Bollinger bands stand on the robot's chart. */
interface BBPositionProvider {
    fun clear()
    fun updateTimestamp(timestamp: Long)
}

/** The running investment's progress, 0 to 1. */
interface InvestmentProgressDataProviderBaseApi {
    fun getProgress(): Flow<Float>
}

/**
 * The running robot's link to the platform, which is also the investment card's chart state: the
 * card loads while connecting and searching for a signal (making its chart after one animation
 * then), and runs its chart and timer while investing.
 */
interface PlatformConnectionState : ChartState {
    object Connecting : ChartState.Loading(false), PlatformConnectionState
    object SearchingForSignal : ChartState.Loading(true), PlatformConnectionState
    object Investing : ChartState.Running(), PlatformConnectionState

    fun isConnecting() = this is Connecting
}

/** The running robot's link to the platform, and whether its investment is active now. */
interface InvestmentStateProviderApi {
    fun getState(): Flow<PlatformConnectionState>
    fun getStateFlow(): StateFlow<Boolean>
}

/** The loss (min) and profit (max) limits of the robot's trading. */
interface InvestmentTradingLimitsProviderApi {
    val tradingLossLimit: Flow<TradingProfitLimit>
    val tradingProfitLimit: Flow<TradingProfitLimit>
}

/** The running trade's direction as a string resource id, null when none. */
interface DirectionProviderApi {
    fun getDirection(): Flow<Int?>
}

/** The asset the robot trades: its name and its change text. */
data class InvestmentAsset(val name: String, val alarmText: String)

interface InvestmentAssetProviderApi {
    fun getAssets(): Flow<InvestmentAsset?>
}

/** The running investment's profit so far. */
interface InvestmentProfitProviderApi {
    fun getProfit(): Flow<Double>
}

/** The amount the robot has invested, in minor units. */
data class InvestmentAmount(val amount: Long)

interface InvestmentAmountProviderApi {
    fun getAmount(): Flow<InvestmentAmount>
}

/** The account the robot trades on. */
interface InvestmentAccountModelProviderApi {
    fun getAccountModel(): Flow<AccountModel?>
}

/** Whether the robot stops with one click, without the confirmation sheet: the stored setting. */
typealias OneClickStopRobotUseCase = OneClickStopRobotPreference
