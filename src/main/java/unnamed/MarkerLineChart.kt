package unnamed

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.data.Entry

/**
 * A line chart whose last highlighted point carries a marker: it keeps its [chartData], the
 * highlighted points and the marker's enter/exit listeners, and works out the visible x window
 * and the y range over it. Subclasses give the marker's look (background, text colour, bet icons).
 */
abstract class MarkerLineChart(context: Context, attrs: AttributeSet?, defStyle: Int) :
    Chart<ChartData>(context, attrs) {

    /** The chart's lines; the price line is the one labelled LABEL_COMMON_CHART. */
    val chartData = ChartData(emptyList(), "MAIN")

    /** The x axis window: minimum..maximum once a custom maximum is set. */
    val xAxisState = AxisState()

    val xAxis = Axis()
    val axisRight = Axis()

    /** Highlighted points, the newest last; null while none. */
    var highlights: List<ChartHighlight>? = null

    /** The marker's text at the newest point (the bet's tooltip). */
    var markerText: String? = null

    var isDragXEnabled = true
        private set
    var isTouchEnabled = true
        private set

    private var onMarkerEnter: ((ChartDataPoint) -> Unit)? = null
    private var onMarkerExit: (() -> Unit)? = null

    abstract fun getMarkerBgRes(): Int
    abstract fun getMarkerTextColor(): Int
    abstract fun getLeadingIconBetUpRes(): Int
    abstract fun getLeadingIconBetDownRes(): Int
    abstract fun getBgBetUp(): Int
    abstract fun getBgBetDown(): Int

    init {
        setWillNotDraw(false)
    }

    val lowestVisibleX: Float
        get() = xAxisState.minimum

    val highestVisibleX: Float
        get() = if (xAxisState.hasCustomMaximum) xAxisState.maximum
        else chartData.dataSets.maxOfOrNull { it.getXMax() } ?: 0f

    fun setDragXEnabled(enabled: Boolean) {
        isDragXEnabled = enabled
    }

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    /** Keeps the listeners told when the marker enters a point and when it leaves. */
    fun initMarker(onEnter: (ChartDataPoint) -> Unit, onExit: () -> Unit) {
        onMarkerEnter = onEnter
        onMarkerExit = onExit
    }

    /**
     * Highlights [entry] of line [dataSetIndex], the price at [timeMillis], and tells the marker
     * listener; null clears the highlight.
     */
    fun highlight(entry: Entry?, dataSetIndex: Int = -1, timeMillis: Long = 0L) {
        if (entry == null) {
            highlights = null
            onMarkerExit?.invoke()
        } else {
            highlights = listOf(ChartHighlight(entry.x, entry.y, dataSetIndex))
            onMarkerEnter?.invoke(ChartDataPoint(entry.y, timeMillis))
        }
        invalidate()
    }

    /** Recomputes the y range over the visible window and redraws. */
    open fun refreshVisibleRange() {
        chartData.calcMinMaxY(lowestVisibleX, highestVisibleX)
        calcMinMax()
        calculateOffsets()
        invalidate()
    }

    /** The y axis bounds follow the visible points' y range. */
    fun calcMinMax() {
        axisLeft.minimum = chartData.visibleYMin
        axisLeft.maximum = chartData.visibleYMax
        axisLeft.range = axisLeft.maximum - axisLeft.minimum
    }

    /** The x window's range follows its bounds. */
    fun calculateOffsets() {
        xAxisState.range = highestVisibleX - lowestVisibleX
    }

    /** The point's place in pixels: x and y scaled from the axis windows into the view. */
    fun getMarkerPosition(highlight: ChartHighlight): FloatArray {
        val xRange = xAxisState.range.takeIf { it > 0f } ?: 1f
        val yRange = axisLeft.range.takeIf { it > 0f } ?: 1f
        val px = (highlight.x - lowestVisibleX) / xRange * width
        val py = height - (highlight.y - axisLeft.minimum) / yRange * height
        return floatArrayOf(px, py)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    /** The look of one axis: line, grid and label colours, label size, count and angle. */
    class Axis {
        var axisLineColor = 0
        var gridColor = 0
        var textColor = 0
        var textSize = 0f
        var labelRotationAngle = 0f
        var labels = 0

        fun setLabelCount(count: Int) {
            labels = count
        }
    }
}
