package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.base.feature.robot.robot.investment.screens.RobotInfoCard
import java.text.DecimalFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// What the robot's current investment card (RobotInvestmentPart over CommonChartFragmentPart) and
// its collectors read.

/** A balance to show on an investment card: the amount with its currency, and the card's title. */
class BalanceUpdate(val balance: MoneyAmount, val title: Int)

/** A view of the investment that shows one balance on its [card]. */
class InvestmentView(val card: RobotInfoCard)

/** A balance with its label, as the investment card's amount and title texts show it. */
class InvestmentBalance(val money: MoneyAmount, val label: String)

/** The asset of the investment card: its icon (a URL or a drawable id), title and subtitle texts. */
class AssetInfo(val iconUrl: String?, val iconRes: Int?, val title: Int, val subtitle: Int)

/** The library's flow collector under the name the chart's collectors take it by. */
typealias ValueCollector<T> = FlowCollector<T>

/** An update of the robot's chart, as the chart's collectors pass it on. */
interface ChartUpdate

/**
 * Whether the investment card hides its chart (enabled), and whether its button says "show on
 * chart"; off unless built enabled.
 */
class HideChartLocalExperiment @JvmOverloads constructor(
    private val hideChart: Boolean = false,
    private val showOnChart: Boolean = false,
) {
    fun isEnabled(): Boolean = hideChart
    fun isShowOnChart(): Boolean = showOnChart
    val isHideChart: Boolean get() = hideChart
    val shouldHideChart: Boolean get() = hideChart
}

/** The state of the investment card's chart. */
interface ChartState {
    /** The chart is shown, or is to be shown when [isVisible]. */
    class Shown(val isVisible: Boolean) : ChartState

    /** The chart is taken off the card. */
    object Removed : ChartState

    /** The card shows no chart. */
    object Hidden : ChartState

    /** The investment is loading; [withDelay] waits one animation before the chart is made. */
    open class Loading(val withDelay: Boolean) : ChartState

    /** The investment runs. */
    open class Running : ChartState

    /** The investment has finished. */
    object Finished : ChartState
}

/** The investment card's chart controller: attaches the chart and draws its history. */
typealias LineChartUseCase = AbstractChartController

/** The chart view the investment card places in its layout. */
typealias BaseChartView = MarkerLineChart

/** The investment card's trading chart: a marker line chart that shows the profit goal's text. */
open class TradingChartView(context: Context) : MarkerLineChart(context, null, 0) {
    private var formatter: (() -> String)? = null
    private var slot: (() -> View)? = null
    private val goalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 32f }

    override fun getMarkerBgRes(): Int = MarkerDrawables.bg_marker_white
    override fun getMarkerTextColor(): Int = BaseColors.black
    override fun getLeadingIconBetUpRes(): Int = ArrowDrawables.ic_arrow_up
    override fun getLeadingIconBetDownRes(): Int = ArrowDrawables.ic_arrow_down
    override fun getBgBetUp(): Int = MarkerDrawables.bg_marker_bet
    override fun getBgBetDown(): Int = MarkerDrawables.bg_marker_bet

    /** The profit goal's text comes from [formatter]; [slot] gives the card view the chart sits in. */
    fun setFormatter(formatter: () -> String, slot: () -> View) {
        this.formatter = formatter
        this.slot = slot
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = formatter?.invoke() ?: return
        canvas.drawText(text, 0f, goalPaint.textSize, goalPaint)
    }
}

/** Collects [flow] in [owner]'s scope while its lifecycle is at least [state]. */
fun <T> bindLifecycleFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    action: suspend CoroutineScope.(T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(state) {
        flow.collect { action(it) }
    }
}

/** The trading amounts as the investment card shows them. */
object MoneyValuesFormatter {
    /** Two decimals with grouping, e.g. 1234.5 as "1,234.50"; null as 0. */
    fun formatTradingAmount(amount: Double?): String =
        "\u202a" + CommonUtils.convertArabicDigits(DecimalFormat("###,###,##0.00").format(amount ?: 0.0))
}

/** The account types of the investment card. */
enum class WebBaseAccountType { REAL, PRACTICE }

/** The account's type: the real group is the real account, any other the practice one. */
val AccountModel.type: WebBaseAccountType
    get() = if (isRealGroup) WebBaseAccountType.REAL else WebBaseAccountType.PRACTICE

val AccountModel.balance: Number
    get() = currencyAmount.amount

/** The amount as a Double, as the investment card's rows format it. */
fun MoneyAmount.toDouble(): Double = amount.toDouble()

/** The limit's amount as a Double. */
fun TradingProfitLimit.toDouble(): Double = currencyNumber.amount.toDouble()

/** Shows a drawable resource as it is, without a transition. */
fun ImageView.loadResourceNormal(@DrawableRes resourceId: Int) {
    setImageResource(resourceId)
}

/** The common drawables of the robot's cards. */
object CommonDrawableIds {
    @JvmField val ic_signals_in_progress = R.drawable.ic_signals_in_progress
    @JvmField val ic_loading_signals = R.drawable.ic_loading_signals
    @JvmField val ic_indicators_summary = R.drawable.ic_indicators_summary
    @JvmField val ic_trading_asset_not_loaded_icon_for_shimmer = R.drawable.ic_trading_asset_not_loaded_icon_for_shimmer
    @JvmField val ic_timer_shimmer = R.drawable.ic_timer_shimmer
    @JvmField val ic_strategy = R.drawable.ic_strategy
}

/** The investment card's own drawables. */
object InvestmentDrawableIds {
    @JvmField val ic_current_investment_chart = R.drawable.ic_current_investment_chart
}

/** The investment card's one-click stop: stops the robot's trading. */
class StopRobotAction(private val viewModel: RobotInvestmentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.robotTrading.stop()
    }
}
