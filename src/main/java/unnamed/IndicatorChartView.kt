/*
 * Configures a MPAndroidChart combined chart for indicators: the constructor sets touch, axis,
 * legend and renderer defaults and installs empty line and bar data, subclasses supply the marker
 * resources, and markers are drawn only for highlights that resolve to line entries. Public fields
 * hold data set indices for other code to fill in, and the ChartActionCallbacks methods each
 * replace chartActionState with a copy that changes one or two flags and keeps the rest.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import java.util.LinkedHashSet

abstract class IndicatorChartView(context: Context, attrs: AttributeSet?, defaultStyleAttrs: Int) :
    CombinedChart(context, attrs, defaultStyleAttrs), ChartActionCallbacks {
    var macdIndicatorDataSetIndices: HighlightPair<Int?, Int?>? = null
    var topLimitIndex: Int? = null
    var centerLimitIndex: Int? = null
    var bottomLimitIndex: Int? = null
    var stochIndicatorDataSetIndices: HighlightPair<Int?, Int?>? = null
    /**
     * Both bet indices start at Int.MIN_VALUE until assigned.
     */
    var betUpDataSetIndex: Int = Int.MIN_VALUE
    var betDownDataSetIndex: Int = Int.MIN_VALUE
    var limitsDataSetIndices: MutableSet<Int> = LinkedHashSet<Int>()
        set(value) {
            field = value
        }

    override var chartActionState: ChartActionState = ChartActionState(
        scale = false,
        drag = false,
        highlight = false
    )

    open val markerBgRes: Int = R.drawable.bg_marker

    open val markerTextColor: Int = R.attr.chartDefaultMarkerText

    /**
     * Lazy so the open markerBgRes is read after construction, once a subclass override is
     * initialized; the !! throws if no drawable resolves.
     */
    private val backgroundDefault: Drawable by lazy {
        getDrawable(markerBgRes)!!
    }

    /**
     * Resolved lazily for the same reason as backgroundDefault.
     */
    private val textColorDefault: Int by lazy {
        getColor(markerTextColor)
    }

    init {
        mMaxVisibleCount = 1000
        setVisibleXRangeMaximum(60f)

        with(description) {
            isEnabled = false
        }
        setTouchEnabled(true)
        setScaleEnabled(false)
        setDragEnabled(true)
        setDrawGridBackground(false)
        setPinchZoom(true)
        // Clears any highlight without notifying a selection listener.
        highlightValue(null, false)
        setDrawBorders(false)
        setScaleYEnabled(false)
        setDoubleTapToZoomEnabled(false)

        // Installs empty line and bar data up front, so mData.lineData in drawMarkers is not null
        // before real data arrives.
        data = CombinedData()
        data.setData(LineData())
        data.setData(RoundedBarData())

        legend.run {
            isEnabled = false
        }

        axisLeft.run {
            isEnabled = false
        }

        background = ViewDrawables.resolveDrawable(this, R.attr.background)

        xAxis.run {
            gridColor = getColor(R.attr.transparent)
            axisLineColor = getColor(R.attr.transparent)
            textColor = getColor(R.color.textGrey)
            setLabelCount(3)
            position = XAxis.XAxisPosition.BOTTOM
        }

        axisRight.run {
            textColor = getColor(R.color.textGrey)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            addLimitLine(WhiteLimitLine())
            gridColor = getColor(R.attr.altSurface)
            setLabelCount(3)
            spaceTop = 8f
            gridLineWidth = 1.5f
        }

        // Replaces the right axis renderer with RoundedBarRenderer, built on the chart's own
        // viewport handler, right axis and transformer.
        setRendererRightYAxis(RoundedBarRenderer(
            mViewPortHandler,
            mAxisRight,
            mRightAxisTransformer
        ).apply {
            barWidth = 20f
            barSpace = 10f
        })

        // A zero friction coefficient stops drag motion as soon as the finger lifts.
        dragDecelerationFrictionCoef = 0f
    }

    // Markers are drawn only for entries of the line data
    final override fun drawMarkers(canvas: Canvas) {
        if (mMarker != null && isDrawMarkersEnabled && valuesToHighlight()) {
            for (highlight in mIndicesToHighlight) {
                // Highlight indices are looked up only in the line data, so a highlight with no
                // line data set at that index draws no marker.
                val set = mData.lineData.getDataSetByIndex(highlight.dataSetIndex)

                if (set != null) {
                    val e: Entry? = mData.lineData.getEntryForHighlight(highlight)
                    if (e != null) {
                        // Skips entries not yet revealed by the x animation: with 100 entries and
                        // phaseX 0.5, indices above 50 are skipped.
                        if (!(set.getEntryIndex(e) > set.entryCount * mAnimator.phaseX)) {
                            val pos = getMarkerPosition(highlight)
                            // Markers whose position falls outside the content area are not drawn.
                            if (mViewPortHandler.isInBounds(pos[0], pos[1])) {
                                mMarker?.refreshContent(e, highlight)
                                mMarker?.draw(canvas, pos[0], pos[1])
                            }
                        }
                    }
                }
            }
        }
    }

    override fun enableDragState() {
        chartActionState = chartActionState.copy(drag = false, scale = true)
    }

    override fun enableScaleState() {
        chartActionState = chartActionState.copy(scale = false)
    }

    override fun enableZoomState() {
        chartActionState = chartActionState.copy(highlight = false)
    }

    override fun enableHighlightState() {
        chartActionState = chartActionState.copy(highlight = true)
    }
}
