package unnamed

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding

/**
 * The views of layout/robot_fragment, as RobotFragmentViewBinding finds them: the scroll view and
 * the containers the robot screen's parts and dividers are attached to.
 */
class RobotFragmentBinding(
    private val rootView: ConstraintLayout,
    val accountSelectionPart: FrameLayout,
    val activeRobotAIPart: FrameLayout,
    val activeRobotConnectingPart: FrameLayout,
    val activeRobotInvestmentPart: FrameLayout,
    val activeRobotParametersPart: FrameLayout,
    val assetsPart: FrameLayout,
    val bannerPart: FrameLayout,
    val dividerAccountOptions: FrameLayout,
    val dividerInvestmentAccount: FrameLayout,
    val dividerRealAccountActivation: FrameLayout,
    val dividerRiskManagementFooter: FrameLayout,
    val dividerStrategiesRiskManagement: FrameLayout,
    val dividerUnderFooter: FrameLayout,
    val dividerUnderFooterBig: FrameLayout,
    val footerPart: FrameLayout,
    val indicatorPart: FrameLayout,
    val investmentPart: FrameLayout,
    val mainScrollView: NestedScrollView,
    val optionsPart: FrameLayout,
    val realAccountActivationPart: FrameLayout,
    val riskManagementPart: FrameLayout,
    val startBtn: FrameLayout,
    val strategiesPart: FrameLayout,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
