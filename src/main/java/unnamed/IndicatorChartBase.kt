/*
 * A base for indicator charts built on MarkerChart. Subclasses supply the top, center and bottom
 * limit values. The class holds settable slots for the index pairs of the stoch and macd data
 * sets, the limit data set indexes and the limit line indexes. Its init block styles the axes, and
 * refreshMarker redraws after the visible range changes.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet

abstract class IndicatorChartBase(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : MarkerChart(context, attrs, defStyleAttr) {

    var stochIndicatorDataSetIndices: Pair<Int, Int>? = null
    var macdIndicatorDataSetIndices: Pair<Int, Int>? = null

    var limitsDataSetIndices: MutableSet<Int> = mutableSetOf()

    var topLimitIndex: Int? = null
    var centerLimitIndex: Int? = null
    var bottomLimitIndex: Int? = null

    abstract val topLimit: Float
    abstract val centerLimit: Float
    abstract val bottomLimit: Float

    /**
     * The visible x range goes to the marker helper before the range is recalculated, then offsets
     * are updated and invalidate redraws. Being final, this order cannot be changed by subclasses.
     */
    final override fun refreshMarker() {
        markerHelper.setVisibleRange(lowestVisibleX, highestVisibleX)
        recalculateRange()
        updateOffsets()
        invalidate()
    }

    init {
        background = ViewDrawables.resolveDrawable(this, R.attr.background)
        xAxis.apply {
            gridColor = FloatConverter.resolveColor(this@IndicatorChartBase, R.color.transparent)
            axisLineColor = FloatConverter.resolveColor(this@IndicatorChartBase, R.attr.divider15)
            textColor = FloatConverter.resolveColor(this@IndicatorChartBase, R.attr.textGrey)
            // Five labels on the x axis and the right axis keep both label sets evenly spaced.
            labelCount = 5
        }
        axisLeft.apply {
            // spaceTop reserves 20 percent of the axis range above the highest value, so lines
            // near the top are not clipped.
            spaceTop = 20f
        }
        axisRight.apply {
            setDrawGridLines(false)
            setDrawZeroLine(false)
            labelCount = 5
            spaceTop = 20f
        }
        // Scaling is off and a friction coefficient of 0 stops drag momentum, so the chart moves
        // only while it is dragged.
        setScaleEnabled(false)
        dragDecelerationFrictionCoef = 0f
    }
}
