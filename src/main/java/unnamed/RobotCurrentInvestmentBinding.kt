package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * The robot's current investment card (robot_current_investment): the account and its balance, the
 * chart's place, the traded asset, the timer and progress, the trading option rows, the indicators
 * summary and the card's buttons.
 */
class RobotCurrentInvestmentBinding(private val rootView: MaterialCardView) : ViewBinding {
    val materialCardView: MaterialCardView = rootView
    val currentInvestmentCardContainer: ConstraintLayout = find(R.id.current_investment_card_container)
    val investmentAccountType: TextView = find(R.id.investment_account_type)
    val investmentBalance: TextView = find(R.id.investment_balance)
    val chartPlaceholderShimmer: ShimmerFrameLayout = find(R.id.chart_placeholder_shimmer)
    val chartPlaceholder: ImageView = find(R.id.chart_placeholder)
    val investmentAssetIcon: ImageView = find(R.id.investment_asset_icon)
    val investmentAssetIconPlaceholderShimmer: ShimmerFrameLayout = find(R.id.investment_asset_icon_placeholder_shimmer)
    val investmentAssetIconPlaceholder: ImageView = find(R.id.investment_asset_icon_placeholder)
    val investmentAssetName: TextView = find(R.id.investment_asset_name)
    val investmentAssetPercents: TextView = find(R.id.investment_asset_percents)
    val investmentAssetTitle: TextView = find(R.id.investment_asset_title)
    val investmentAssetSubtitle: TextView = find(R.id.investment_asset_subtitle)
    val tradeChangeText: TextView = find(R.id.trade_change_text)
    val timer: TextView = find(R.id.timer)
    val robotCurrentInvestmentTradingLoadingIndicatorShimmer: ShimmerFrameLayout =
        find(R.id.robot_current_investment_trading_loading_indicator_shimmer)
    val robotCurrentInvestmentTradingLoadingIndicator: ImageView = find(R.id.robot_current_investment_trading_loading_indicator)
    val progressLayout = ProgressLayout(find(R.id.progress_layout))
    val signalsIconInProgress: ImageView = find(R.id.signals_icon_in_progress)
    val searchingBySignalsText: TextView = find(R.id.searching_by_signals_text)
    val progressLayoutSignals: ImageView = find(R.id.progress_layout_signals)
    val titleText: TextView = find(R.id.title_text)
    val amountText: TextView = find(R.id.amount_text)
    val indicatorText: TextView = find(R.id.indicator_text)
    val optionText: TextView = find(R.id.option_text)
    val amountItem = TradingOptionItem(find(R.id.amount_item))
    val lossLimitItem = TradingOptionItem(find(R.id.loss_limit_item))
    val profitLimitItem = TradingOptionItem(find(R.id.profit_limit_item))
    val strategyItem = TradingOptionItem(find(R.id.strategy_item))
    val robotCurrentInvestmentIndicatorsSummary = IndicatorsSummary(find(R.id.robot_current_investment_indicators_summary))
    val showOnChart: TextView = find(R.id.show_on_chart)
    val stopTheRobot: TextView = find(R.id.stop_the_robot)

    override fun getRoot(): MaterialCardView = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    /** The progress ring of the running investment. */
    class ProgressLayout(val root: FrameLayout) {
        val progressCircular: CircularProgressIndicator = root.findViewById(R.id.progress_circular)!!
    }

    /** The indicators summary row: its icon, its text and its activate button. */
    class IndicatorsSummary(val root: View) {
        val indicatorsSummaryIconImage: ImageView = root.findViewById(R.id.indicators_summary_icon_image)!!
        val indicatorsSummaryCurrentInvestmentDescription: TextView =
            root.findViewById(R.id.indicators_summary_current_investment_description)!!
        val indicatorsSummaryActivateButton: View = root.findViewById(R.id.indicators_summary_activate_button)!!
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RobotCurrentInvestmentBinding {
            val root = inflater.inflate(R.layout.robot_current_investment, parent, false) as MaterialCardView
            if (attachToParent) parent?.addView(root)
            return RobotCurrentInvestmentBinding(root)
        }
    }
}

/** One trading option row of the investment card (trading_option_item): icon, title and amount. */
class TradingOptionItem(val root: View) {
    private val icon: ImageView = root.findViewById(R.id.option_icon)!!
    private val title: TextView = root.findViewById(R.id.option_title)!!
    private val amount: TextView = root.findViewById(R.id.option_amount)!!

    fun icon() = icon
    fun title() = title
    fun amount() = amount
}

/** The investment card's trading option rows: amount, loss limit, profit limit and strategy. */
interface TradingOptions {
    /** The card the rows are on. */
    val binding: RobotCurrentInvestmentBinding

    fun amountItem(): TradingOptionItem
    fun lossLimitItem(): TradingOptionItem
    fun profitLimitItem(): TradingOptionItem
    fun strategyItem(): TradingOptionItem

    /** Shows the rows this form of the card has. */
    fun bind()
}

/** The card's option rows over its binding; the loss limit row is gone (the loss limit is removed). */
abstract class BaseBindingViewHolder(override val binding: RobotCurrentInvestmentBinding) : TradingOptions {
    override fun amountItem() = binding.amountItem
    override fun lossLimitItem() = binding.lossLimitItem
    override fun profitLimitItem() = binding.profitLimitItem
    override fun strategyItem() = binding.strategyItem

    override fun bind() {
        binding.lossLimitItem.root.isGone = true
    }
}

/** The card's option rows before the loss limit was removed: all four rows show. */
class LegacyTradingOptions(binding: RobotCurrentInvestmentBinding) : BaseBindingViewHolder(binding) {
    override fun bind() {
        binding.lossLimitItem.root.isVisible = true
    }
}
