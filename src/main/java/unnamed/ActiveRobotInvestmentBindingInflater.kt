/*
 * Inflates the active robot investment layout and wraps its child views in a binding, failing fast
 * when an expected view is absent. The lookups run in a fixed order inside a run block, and each
 * id is recorded before its lookup, so an early exit leaves the missing id in place for the error
 * message. Some views are only checked for presence and are not kept in the binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.base.feature.robot.robot.investment.screens.RobotInfoCard
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/**
 * Implemented as a function type, so callers invoke it like a lambda with an inflater, an optional
 * parent and an attach flag.
 */
internal object ActiveRobotInvestmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActiveRobotInvestmentFragmentBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActiveRobotInvestmentFragmentBinding {
    // Inflates without attaching so that the caller's flag alone decides attachment; the parent is
    // still passed so layout params can come from it.
    val root = inflater.inflate(R.layout.active_robot_investment_fragment, parent, false)
    // When attachToParent is true, parent must be non-null, otherwise the !! throws before any
    // lookup runs.
    if (attachToParent) parent!!.addView(root)

    // Id of the view being looked up, reported when it is missing
    var id = R.id.account_info_card
    // Each ?: return@run leaves the block with id still holding the id that failed; for example,
    // if chart_placeholder is absent, id is R.id.chart_placeholder when the throw below runs.
    run {
      val accountInfoCard = ViewBindings.findChildViewById<RobotInfoCard>(root, id) ?: return@run
      id = R.id.asset_info_container
      // Looked up only to check presence; the result is discarded.
      ViewBindings.findChildViewById<MaterialCardView>(root, id) ?: return@run
      id = R.id.chart_placeholder
      ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
      id = R.id.chart_placeholder_shimmer
      val chartPlaceholderShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(root, id) ?: return@run
      id = R.id.chart_reset_button
      ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      id = R.id.current_profit_card
      val currentProfitCard = ViewBindings.findChildViewById<RobotInfoCard>(root, id) ?: return@run
      id = R.id.indicator_chart_mock_view
      val indicatorChartMockView = ViewBindings.findChildViewById<View>(root, id) ?: return@run
      id = R.id.indicator_chart_separator
      val indicatorChartSeparator = ViewBindings.findChildViewById<View>(root, id) ?: return@run
      id = R.id.indicator_chart_title
      val indicatorChartTitle = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      id = R.id.indicator_title
      val indicatorTitle = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      id = R.id.investment_asset_icon
      val investmentAssetIcon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
      id = R.id.investment_asset_name
      val investmentAssetName = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      id = R.id.investment_asset_percents
      val investmentAssetPercents = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      id = R.id.investment_mock_view_to_add_chart
      val investmentMockViewToAddChart = ViewBindings.findChildViewById<View>(root, id) ?: return@run
      id = R.id.investment_title
      ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      // The root itself must be a ConstraintLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      val rootContainer = root as ConstraintLayout
      id = R.id.timer_icon
      ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
      id = R.id.timer_value
      val timerValue = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
      id = R.id.timer_value_shimmer
      val timerValueShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(root, id) ?: return@run
      return ActiveRobotInvestmentFragmentBinding(
        rootContainer,
        accountInfoCard,
        chartPlaceholderShimmer,
        currentProfitCard,
        indicatorChartMockView,
        indicatorChartSeparator,
        indicatorChartTitle,
        indicatorTitle,
        investmentAssetIcon,
        investmentAssetName,
        investmentAssetPercents,
        investmentMockViewToAddChart,
        rootContainer,
        timerValue,
        timerValueShimmer,
      )
    }
    // Reached only after an early exit from run; getResourceName turns the recorded id into its
    // resource name for the message.
    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
  }
}
