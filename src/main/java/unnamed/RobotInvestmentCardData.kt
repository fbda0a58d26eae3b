package unnamed

import androidx.fragment.app.FragmentActivity
import com.api.core.backend.repositories.trading.models.common.CommonChartEntryPoint
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

// The robot's investment card's data (RobotInvestmentViewModel's providers) over the robot's
// trader, its trading and the user's accounts.

/** A value of the account in use: the real or the demo account's, after the account mode. */
class AccountValue<T>(val value: T)

/** This (the real account's) flow or [demoFlow], after the account mode in use; [appData] is the user's data they read. */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNUSED_PARAMETER")
fun <T> Flow<T>.combineAccountFlows(
    demoFlow: Flow<T>,
    accountModeSelectionUseCase: AccountModeSelectionUseCase,
    appData: AppData,
): Flow<AccountValue<T>> = accountModeSelectionUseCase.observeAccountMode().flatMapLatest { mode ->
    (if (mode == AccountMode.DEMO) demoFlow else this).map { AccountValue(it) }
}

/** The running deal's progress: the share of its time gone by, finished once its timer is out. */
class InvestmentProgress(val value: Float, val isFinished: Boolean)

/** The running deal's progress, from the trader's open deal and its count-down timer. */
class ProgressDataProviderBase(private val trader: Trader<*>) : InvestmentProgressDataProviderBaseApi {
    fun progressFlow(): Flow<InvestmentProgress> = combine(trader.currentDeal, trader.timer) { deal, seconds ->
        if (deal == null) return@combine InvestmentProgress(0f, false)
        val total = ((deal.endTimeMillis - deal.startTimeMillis) / 1000).coerceAtLeast(1)
        InvestmentProgress((1f - seconds.toFloat() / total).coerceIn(0f, 1f), seconds == 0)
    }

    override fun getProgress(): Flow<Float> = progressFlow().map { it.value }
}

/** The card's direction icon (InvestmentDirectionResProviderBase), given as the card's direction. */
interface DirectionResProvider : DirectionProviderApi {
    val directionResId: Flow<Int>

    override fun getDirection(): Flow<Int?> = directionResId
}

/** The robot's traded asset: its name and its payout on the robot's bets. */
class InvestmentAssetProvider(private val robotTrading: RobotTrading) : InvestmentAssetProviderApi {
    override fun getAssets(): Flow<InvestmentAsset?> = robotTrading.assetFlow.map { asset ->
        val profit = asset.api.getTimeAvailability(com.api.core.backend.repositories.assets.models.AssetTime.Turbo).profit
        InvestmentAsset(asset.name, profit?.let { "$it%" } ?: "")
    }
}

/** The run's profit as the investment card shows it: the amount (a loss as 0), its text and its share of the balance. */
data class CurrentProfitData(
    val currencySign: String,
    val amount: Double,
    val textResId: Int,
    val sign: String,
    val profit: String,
)

/** The run's current profit (InvestmentProfitProviderBase); its amount is the card's profit. */
interface CurrentProfitProvider : InvestmentProfitProviderApi {
    val currentProfit: Flow<CurrentProfitData>

    override fun getProfit(): Flow<Double> = currentProfit.map { it.amount }
}

/** The profit texts of the investment card. */
object RobotStrings {
    @JvmField val robotCurrentInvestmentPositiveProfitText = R.string.robot_current_investment_positive_profit_text
}

object InvestmentStrings {
    @JvmField val robotCurrentInvestmentNotPositiveProfitText = R.string.robot_current_investment_not_positive_profit_text
}

/** The state's value once it has one. */
suspend fun <T : Any> StateFlow<T?>.awaitValue(): T = filterNotNull().first()

/** The robot's deal amount. */
class InvestmentAmountProvider(private val trader: Trader<*>) : InvestmentAmountProviderApi {
    override fun getAmount(): Flow<InvestmentAmount> = trader.amount.map { InvestmentAmount(it.toLong()) }
}

/** The account the robot trades on, with the user's balance of it. */
class InvestmentAccountModelProvider(
    private val appData: AppDataRepository,
    private val accountModeSelectionUseCase: AccountModeSelectionUseCase,
) : InvestmentAccountModelProviderApi {
    override fun getAccountModel(): Flow<AccountModel?> =
        combine(appData.userState.filterNotNull(), accountModeSelectionUseCase.observeAccountMode()) { user, mode ->
            val real = mode != AccountMode.DEMO
            AccountModel(
                titleResId = if (real) StringResourceIds.main_robot_real_account_text else StringResourceIds.main_robot_demo_account_text,
                currencyAmount = if (real) CurrencyAmount(user.realBalance, user.currencyCode) else CurrencyAmount(user.demoBalance, user.demoCurrencyCode),
                isSelected = true,
                isRealGroup = real,
            )
        }
}

/** Where the Bollinger bands stand on the robot's chart: a chart position, cleared and moved. */
class BBChartPosition(cachedCandlesProvider: CachedCandlesProvider) :
    ChartPositionProvider<CandleEntry>(cachedCandlesProvider), BBPositionProvider {
    override fun clear() = reset()
    override fun updateTimestamp(timestamp: Long) = setTimestamp(timestamp)
}

/** The unlock-indicators sheet (UnlockIndicatorsViewHolder) over the activity, with the data it is shown with. */
class UnlockIndicatorsSheets(private val activity: FragmentActivity) : ItemProvider {
    private val data = MutableStateFlow<Any?>(null)

    override suspend fun getData(): Any? = data.value

    override val stateFlow: Flow<Any> = data.filterNotNull()

    override fun show(data: Any) {
        this.data.value = data
        UnlockIndicatorsViewHolder(this, SheetCallbacks).show(activity.supportFragmentManager, "unlock_indicators")
    }

    /** The sheet closes itself; the card is not told. */
    private object SheetCallbacks : ItemCallbacks {
        override fun notifyCallback() = Unit
        override fun onConfirm() = Unit
        override fun onDismiss() = Unit
    }
}

/**
 * The robot chart's entries while no direction calculator gives a live output of its own (the
 * fuller IndicatorOutputToEntryMapperBase waits for that): the history's prices as the chart's
 * line, no live indicator values and no marked bet.
 */
class PriceHistoryEntryMapper : IndicatorOutputToEntryMapper {
    override suspend fun timeStampEntriesStream(): Flow<CandleEntry> = emptyFlow()

    override suspend fun historyEntries(list: List<CommonChartEntryPoint>): CandleHistory =
        CandleHistory(list.map { Entry(it.timeMillis.toFloat(), it.value) })

    override fun betOnChart(): CurrentBet? = null
}
