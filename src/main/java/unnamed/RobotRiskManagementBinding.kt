package unnamed

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.materialswitch.MaterialSwitch

/**
 * Binding of layout/robot_risk_management_part: the risk-management part's two limits, each with
 * its switch, its value field and the view that blocks it while the limit is not activated; the
 * maximum profit also shows its currency.
 */
class RobotRiskManagementBinding(
    private val rootView: LinearLayout,
    val lossLimitSwitch: MaterialSwitch,
    val lossLimitValue: EditText,
    val lossLimitNotActivatedBlockingView: View,
    val maximumProfitSwitch: MaterialSwitch,
    val maximumProfitValue: EditText,
    val maximumProfitCurrencyValue: TextView,
    val profitLimitNotActivatedBlockingView: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): RobotRiskManagementBinding {
            val root = inflater.inflate(R.layout.robot_risk_management_part, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(view: View): RobotRiskManagementBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            return RobotRiskManagementBinding(
                view as LinearLayout,
                find(R.id.loss_limit_switch),
                find(R.id.loss_limit_value),
                find(R.id.loss_limit_not_activated_blocking_view),
                find(R.id.maximum_profit_switch),
                find(R.id.maximum_profit_value),
                find(R.id.maximum_profit_currency_value),
                find(R.id.profit_limit_not_activated_blocking_view),
            )
        }
    }
}

/** The risk-management part's binding under the names its other collectors take it by. */
typealias RiskManagementBinding = RobotRiskManagementBinding
typealias AssetParametersBinding = RobotRiskManagementBinding
