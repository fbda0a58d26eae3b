package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.base.feature.robot.robot.investment.screens.RobotInfoCard
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Binding of layout/active_robot_investment_fragment, in the order ActiveRobotInvestmentBindingInflater
 * builds it: the root is also the container the part adds its charts to.
 */
class ActiveRobotInvestmentFragmentBinding(
    private val rootView: ConstraintLayout,
    val accountInfoCard: RobotInfoCard,
    val chartPlaceholderShimmer: ShimmerFrameLayout,
    val currentProfitCard: RobotInfoCard,
    val indicatorChartMockView: View,
    val indicatorChartSeparator: View,
    val indicatorChartTitle: TextView,
    val indicatorTitle: TextView,
    val investmentAssetIcon: ImageView,
    val investmentAssetName: TextView,
    val investmentAssetPercents: TextView,
    val investmentMockViewToAddChart: View,
    val rootContainer: ConstraintLayout,
    val timerValue: TextView,
    val timerValueShimmer: ShimmerFrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
