/*
 * Inflates the robot screen layout and binds its required child views into a RobotFragmentBinding
 * held in robotCommonViews. createView looks up each child by id in a fixed order, and each lookup
 * is nested inside the success of the one before it. Only when every lookup succeeds does it store
 * the binding and return the root; otherwise it throws. onDestroyView drops the binding, so the
 * binding is only available between a successful createView and the next onDestroyView.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

/**
 * Holds at most one binding at a time, and each successful createView replaces the previous one.
 */
class RobotFragmentViewBinding : BindingProvider {
    /**
     * This is null before createView succeeds, after onDestroyView, and after a createView that
     * threw with no earlier binding, so readers must handle null.
     */
    var robotCommonViews: RobotFragmentBinding? = null

    override fun onDestroyView() {
        // Clearing the reference stops this object from holding the destroyed view tree, and a
        // later createView builds a fresh binding.
        robotCommonViews = null
    }

    /**
     * Either returns the inflated root with robotCommonViews set, or throws; it never returns a
     * view without a binding.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?): View {
        // When a group is given, it is used only to build layout params for the root, and
        // attachToRoot false leaves adding the view to the caller. With a null group, the root
        // gets no parent-derived layout params.
        val view = inflater.inflate(LayoutResources.robot_fragment, group, false)
        // id is a var because the failure path at the end reads it to report which view was
        // missing.
        var id: Int = ViewIds4.accountSelectionPart
        // findChildViewById searches below the inflated root, and a null result means that id is
        // not present in the layout.
        val selectionPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
        // Each check guards everything after it, so the first null in lookup order ends the chain,
        // and if several views are missing only the earliest one is reported.
        if (selectionPart != null) {
            // Reassigning id right before each find keeps it in step with the lookup, so the error
            // never names a view that was actually found.
            id = ViewIds4.activeRobotAIPart
            val activeRobotAIPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (activeRobotAIPart != null) {
                id = ViewIds4.activeRobotConnectingPart
                val connectingPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (connectingPart != null) {
                    id = ViewIds4.activeRobotInvestmentPart
                    val investmentPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                    if (investmentPart != null) {
                        id = ViewIds4.activeRobotParametersPart
                        val parametersPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                        if (parametersPart != null) {
                            id = ViewIds4.assetsPart
                            val assetsPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                            if (assetsPart != null) {
                                // Example: if the layout has no bannerPart, id equals
                                // ViewIds4.bannerPart when the test below fails, and that resource
                                // name ends up in the exception.
                                id = ViewIds4.bannerPart
                                val bannerPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                if (bannerPart != null) {
                                    id = ViewIds4.dividerAccountOptions
                                    val dividerAccountOptions = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                    if (dividerAccountOptions != null) {
                                        id = ViewIds4.dividerInvestmentAccount
                                        val dividerInvestmentAccount = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                        if (dividerInvestmentAccount != null) {
                                            id = ViewIds4.dividerRealAccountActivation
                                            val realAccountActivation = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                            if (realAccountActivation != null) {
                                                id = ViewIds4.dividerRiskManagementFooter
                                                val riskManagementFooter = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                if (riskManagementFooter != null) {
                                                    id = ViewIds4.dividerStrategiesRiskManagement
                                                    val dividerStrategiesRiskManagement = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                    if (dividerStrategiesRiskManagement != null) {
                                                        id = ViewIds4.dividerUnderFooter
                                                        val dividerUnderFooter = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                        // The dividers are required just like the content
                                                        // parts, so a layout that drops any divider makes
                                                        // createView throw.
                                                        if (dividerUnderFooter != null) {
                                                            id = ViewIds4.dividerUnderFooterBig
                                                            val footerBig = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                            if (footerBig != null) {
                                                                id = ViewIds4.footerPart
                                                                val footerPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                if (footerPart != null) {
                                                                    id = ViewIds4.indicatorPart
                                                                    val indicatorPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                    if (indicatorPart != null) {
                                                                        id = ViewIds4.investmentPart
                                                                        val investmentPartView = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                        if (investmentPartView != null) {
                                                                            id = ViewIds4.main_scroll_view
                                                                            // main_scroll_view is the only child requested as a
                                                                            // NestedScrollView; every other lookup asks for a
                                                                            // FrameLayout.
                                                                            val mainScrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                                                                            if (mainScrollView != null) {
                                                                                id = ViewIds4.optionsPart
                                                                                val optionsPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                                if (optionsPart != null) {
                                                                                    id = ViewIds4.realAccountActivationPart
                                                                                    val realAccountActivationView = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                                    if (realAccountActivationView != null) {
                                                                                        id = ViewIds4.riskManagementPart
                                                                                        val riskManagementPartView = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                                        if (riskManagementPartView != null) {
                                                                                            id = ViewIds4.startBtn
                                                                                            val startBtn = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                                            if (startBtn != null) {
                                                                                                id = ViewIds4.strategiesPart
                                                                                                // strategiesPart is the last lookup, so if it is
                                                                                                // missing, id already holds ViewIds4.strategiesPart
                                                                                                // for the message.
                                                                                                val strategiesPart = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                                                if (strategiesPart != null) {
                                                                                                    // This point is reached only when all 23 lookups
                                                                                                    // succeeded. The root is cast to ConstraintLayout
                                                                                                    // before the binding is stored, and the cast throws
                                                                                                    // ClassCastException if the layout's root is another
                                                                                                    // type.
                                                                                                    robotCommonViews = RobotFragmentBinding(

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
                                                                                                    // This return inside the innermost branch is the
                                                                                                    // only success exit, and every other path falls
                                                                                                    // through to the throw below.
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
        // Here id holds the id of the first lookup that returned null, and getResourceName turns
        // it into the full resource name for the message.
        val resourceName = view.getResources().getResourceName(id)
        // A missing view is reported as a NullPointerException carrying that name.
        // robotCommonViews is not assigned on this path, so any binding from an earlier call stays
        // in place.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
