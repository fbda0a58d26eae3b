package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.base.feature.robot.robot.investment.screens.RobotInfoCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The active robot's parameters part's pieces: its cards' updates (the part's cards are the
// active robot's RobotInfoCard), its collection on the view's lifecycle, the profit's progress to
// its goal, and the other names its collectors take the part and its binding by.

/** The parameters part's binding under the name its collectors take it by. */
typealias ActiveRobotParametersBinding = com.base.feature.robot.databinding.ActiveRobotParametersFragmentBinding

/** The parameters part under the name its limit collector takes it by. */
typealias ActiveRobotParametersPart = ActiveRobotParametersFragment

/**
 * Runs [block] each time the view reaches [state] and cancels it when the view drops below it; it
 * ends with the view.
 */
fun Fragment.launchAndRepeatStopOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state, block) }
}

/** The run's profit against the profit limit: the share of the limit reached (0 to 100) and the profit as shown. */
class ProfitToGoal(val percentComplete: Int, val formattedValue: String)

/** The amount card's direction: the up arrow for a rising deal, else the down arrow. */
fun RobotInfoCard.updateDirection(positive: Boolean) =
    setIcon(if (positive) DrawableIds.ic_arrow_up else DrawableIds.ic_arrow_down)

/** The amount card's value: the profit goal (the profit limit's amount). */
fun RobotInfoCard.updateProfit(profit: CurrencyNumber) =
    setValue(MoneyValuesFormatter.formatTradingAmount(profit.amount.toDouble()))

/** The strategy card's value: the strategy's name, as the strategy list names it. */
fun RobotInfoCard.updateStrategy(strategy: StrategyType) = setValue(
    when (strategy) {
        StrategyType.FIXED -> context.getString(StringResourceIds.strategy_fixed_amount_title)
        StrategyType.CONSERVATIVE -> context.getString(StringResourceIds.strategy_conservative_title)
        StrategyType.OPTIMAL -> context.getString(StringResourceIds.strategy_optimal_title)
        StrategyType.AGGRESSIVE -> context.getString(StringResourceIds.strategy_agressive_title)
        else -> strategy.name
    }
)

/**
 * The user's profit as the parameters part's limit line shows it: the sign before it, the amount,
 * its currency code and the colour resource of its state.
 */
data class ProfitInfo(val prefix: String, val value: Double, val currency: String, val status: Int)

/** A formatted amount with its digits as Latin ones, as the money texts show them. */
fun String.toDisplayMoney(): String = CommonUtils.convertArabicDigits(this)
