/*
 * Sets the RSI line color resource as the chart's default color.
 */
package unnamed

import android.content.Context

class RsiChartStyle(context: Context) : ChartDataSetFactory(context) {
    override val defaultColor: Int = R.color.rsi_line_chart_color
}
