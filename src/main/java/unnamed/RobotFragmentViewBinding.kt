package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

/**
 * Inflates the robot fragment layout and holds typed references to its parts while the view
 * exists.
 */
class RobotFragmentViewBinding : BindingProvider {
    /**
     * Null before createView succeeds and after onDestroyView, so views must not be read through
     * it outside that window.
     */
    var binding: RobotFragmentBinding? = null

    /**
     * Clearing the binding drops every view reference, so this object does not keep the destroyed
     * hierarchy alive.
     */
    override fun onDestroyView() {
        binding = null
    }

    /**
     * Either returns the inflated root with binding set, or throws if the layout lacks any
     * required child.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // attachToRoot is false, so group only supplies layout parameters and the caller attaches
        // the returned view.
        val view = inflater.inflate(LayoutResources.robot_fragment, group, false)
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // child's ID for the error message below.
        var id: Int = ViewIds4.accountSelectionPart
        // Lookups run in this fixed order and stop at the first missing child, so only that one is
        // reported even when several are absent.
        val selectionPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
        if (selectionPart != null) {
            id = ViewIds4.activeRobotAIPart
            val activeRobotAIPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
            if (activeRobotAIPart != null) {
                id = ViewIds4.activeRobotConnectingPart
                val connectingPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                if (connectingPart != null) {
                    id = ViewIds4.activeRobotInvestmentPart
                    val investmentPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                    if (investmentPart != null) {
                        id = ViewIds4.activeRobotParametersPart
                        val parametersPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                        if (parametersPart != null) {
                            id = ViewIds4.assetsPart
                            val assetsPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                            if (assetsPart != null) {
                                id = ViewIds4.bannerPart
                                val bannerPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                if (bannerPart != null) {
                                    id = ViewIds4.dividerAccountOptions
                                    val dividerAccountOptions = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                    if (dividerAccountOptions != null) {
                                        id = ViewIds4.dividerInvestmentAccount
                                        val dividerInvestmentAccount = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                        if (dividerInvestmentAccount != null) {
                                            id = ViewIds4.dividerRealAccountActivation
                                            val realAccountActivation = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                            if (realAccountActivation != null) {
                                                id = ViewIds4.dividerRiskManagementFooter
                                                val riskManagementFooter = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                if (riskManagementFooter != null) {
                                                    id = ViewIds4.dividerStrategiesRiskManagement
                                                    val dividerStrategiesRiskManagement = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                    if (dividerStrategiesRiskManagement != null) {
                                                        id = ViewIds4.dividerUnderFooter
                                                        val dividerUnderFooter = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                        if (dividerUnderFooter != null) {
                                                            id = ViewIds4.dividerUnderFooterBig
                                                            val footerBig = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                            if (footerBig != null) {
                                                                id = ViewIds4.footerPart
                                                                val footerPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                if (footerPart != null) {
                                                                    id = ViewIds4.indicatorPart
                                                                    val indicatorPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                    if (indicatorPart != null) {
                                                                        id = ViewIds4.investmentPart
                                                                        val investmentPartView = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                        if (investmentPartView != null) {
                                                                            id = ViewIds4.main_scroll_view
                                                                            // This child is looked up as a NestedScrollView,
                                                                            // while every other child here is requested as a
                                                                            // FrameLayout.
                                                                            val mainScrollView = CommonUtils.findChildViewById<NestedScrollView>(view, id)
                                                                            if (mainScrollView != null) {
                                                                                id = ViewIds4.optionsPart
                                                                                val optionsPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                                if (optionsPart != null) {
                                                                                    id = ViewIds4.realAccountActivationPart
                                                                                    val realAccountActivationView = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                                    if (realAccountActivationView != null) {
                                                                                        id = ViewIds4.riskManagementPart
                                                                                        val riskManagementPartView = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                                        if (riskManagementPartView != null) {
                                                                                            id = ViewIds4.startBtn
                                                                                            val startBtn = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                                            if (startBtn != null) {
                                                                                                id = ViewIds4.strategiesPart
                                                                                                val strategiesPart = CommonUtils.findChildViewById<FrameLayout>(view, id)
                                                                                                if (strategiesPart != null) {
                                                                                                    // Reached only when every child was found. The root
                                                                                                    // must be a ConstraintLayout, or this cast throws
                                                                                                    // ClassCastException.
                                                                                                    binding = RobotFragmentBinding(

                                                                                                        (view as ConstraintLayout),

                                                                                                        selectionPart,
                                                                                                        activeRobotAIPart,
                                                                                                        connectingPart,
                                                                                                        investmentPart,
                                                                                                        parametersPart,
                                                                                                        assetsPart,
                                                                                                        bannerPart,
                                                                                                        dividerAccountOptions,
                                                                                                        dividerInvestmentAccount,
                                                                                                        realAccountActivation,
                                                                                                        riskManagementFooter,
                                                                                                        dividerStrategiesRiskManagement,
                                                                                                        dividerUnderFooter,
                                                                                                        footerBig,
                                                                                                        footerPart,
                                                                                                        indicatorPart,
                                                                                                        investmentPartView,
                                                                                                        mainScrollView,
                                                                                                        optionsPart,
                                                                                                        realAccountActivationView,
                                                                                                        riskManagementPartView,
                                                                                                        startBtn,
                                                                                                        strategiesPart
                                                                                                    )
                                                                                                    // The root view is returned, and the children are
                                                                                                    // reached through the binding property.
                                                                                                    return view
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. When createView fails, binding keeps whatever value it
        // had before the call.
        val resourceName = view.getResources().getResourceName(id)
        // The message carries the full resource name of the missing ID, in the form
        // package:type/entry.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
