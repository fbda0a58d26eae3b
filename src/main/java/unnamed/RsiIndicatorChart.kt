/*
 * Indicator chart that fixes the top, center and bottom limits at 70, 50 and 30 and sets its own
 * marker background.
 */
package unnamed

import android.content.Context

class RsiIndicatorChart(context: Context) : IndicatorChartBase(context, null, 0) {

    override val topLimit: Float = 70f
    override val centerLimit: Float = 50f
    override val bottomLimit: Float = 30f
    override val markerBgRes: Int = R.drawable.bg_marker_rsi
}
