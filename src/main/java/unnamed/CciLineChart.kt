package unnamed

import android.content.Context

internal class CciLineChart(context: Context):
    ChartDataSetFactory(context) {

    /**
     * Returns a color resource ID, not a resolved color value.
     */
    override val defaultColor: Int get() = chartColorRes

    private val chartColorRes = R.color.cci_line_chart_color

}
