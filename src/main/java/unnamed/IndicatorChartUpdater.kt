/*
 * Refreshes a robot's indicator chart by signalling the chart buffer, rendering the current chart
 * data, showing the view and then emitting the chart model.
 */
package unnamed

import android.view.View

private suspend fun updateIndicatorChart(
    it: ActiveRobotInvestmentPart, chartView: Chart<*>, chartModel: Chart<*>
) {
    (it.viewModel!! as RobotInvestmentViewModel).chartBuffer.emit(Unit)
    it.indicatorRenderer?.render((it.viewModel!! as RobotInvestmentViewModel).chartDataFlow.value)
    chartView.visibility = View.VISIBLE
    it.indicatorDataFlow.emit(chartModel)
}
