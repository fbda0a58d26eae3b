package unnamed

import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData

/** A chart that keeps its [ChartActionState] and enters the drag, scale, zoom and highlight states. */
interface ChartActionCallbacks {
    var chartActionState: ChartActionState
    fun enableDragState()
    fun enableScaleState()
    fun enableZoomState()
    fun enableHighlightState()
}

/** Two data set indices of one indicator (its two lines). */
typealias HighlightPair<A, B> = Pair<A, B>

/** The indicator chart's bars (its right-axis grid rows are drawn by RoundedBarRenderer). */
class RoundedBarData : BarData()

/** A white limit line of the indicator chart's right axis. */
class WhiteLimitLine : LimitLine() {
    init {
        lineColor = Color.WHITE
    }
}

/** A colour resource's, or a theme attribute's, colour. */
fun View.getColor(id: Int): Int = FloatConverter.resolveColor(this, id)
