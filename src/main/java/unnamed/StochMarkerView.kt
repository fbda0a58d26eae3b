/*
 * Marker for the Stoch indicator chart, with its own background and top, center and bottom limits
 * of 80, 50 and 20.
 */
package unnamed

import android.content.Context

internal class StochMarkerView(context: Context):
    IndicatorChartBase(context, null, 0) {

    override val markerBgRes: Int = R.drawable.bg_marker_stoch
    override val topLimit: Float = 80f
    override val centerLimit: Float = 50f
    override val bottomLimit: Float = 20f
}
