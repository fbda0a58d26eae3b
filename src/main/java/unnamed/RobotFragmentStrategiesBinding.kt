package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/robot_fragment_strategies: the strategy part's help icon and its current strategy. */
class RobotFragmentStrategiesBinding(
    private val rootView: LinearLayout,
    val riskManagementHelpIcon: ImageView,
    val robotTradingStrategySelectionInfoContainer: RobotStrategyInfoBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RobotFragmentStrategiesBinding {
            val root = inflater.inflate(R.layout.robot_fragment_strategies, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return RobotFragmentStrategiesBinding(
                root,
                root.findViewById<ImageView>(R.id.risk_management_help_icon)!!,
                RobotStrategyInfoBinding.bind(root.findViewById<View>(R.id.robot_trading_strategy_selection_info_container)!!),
            )
        }
    }
}

/** Binding of layout/robot_strategy_info: the current strategy's icon, badge, name and text. */
class RobotStrategyInfoBinding(
    private val rootView: View,
    val strategyIcon: ImageView,
    val strategyBadge: TextView,
    val strategyTitle: TextView,
    val strategyDescription: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(root: View) = RobotStrategyInfoBinding(
            root,
            root.findViewById<ImageView>(R.id.strategy_icon)!!,
            root.findViewById<TextView>(R.id.strategy_badge)!!,
            root.findViewById<TextView>(R.id.strategy_title)!!,
            root.findViewById<TextView>(R.id.strategy_description)!!,
        )
    }
}
