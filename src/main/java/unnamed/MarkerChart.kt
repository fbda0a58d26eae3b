/*
 * This is a line chart base that draws a price marker. The marker reads data-set indexes,
 * backgrounds, text colors and icons from this chart through property references. Subclasses
 * supply the drawable and color resources by overriding the open values. The bet-up, bet-down,
 * idle and drag state methods replace the chart action state with a masked copy.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

abstract class MarkerChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : LineChart(context, attrs, defStyle), ChartActionStateHolder {
    /**
     * These indexes start at Int.MIN_VALUE until something assigns the real data-set positions.
     */
    var betDownDataSetIndex = Int.MIN_VALUE
    var betUpDataSetIndex = Int.MIN_VALUE
    var mainPricePointDataSetIndex = Int.MIN_VALUE
    /**
     * This stays null until indexes for the three bands are assigned.
     */
    var bbIndicatorDataSetIndex: TripleValue<Int, Int, Int>? = null

    /**
     * All three flags start false.
     */
    override var chartActionState: ChartActionState = ChartActionState(false, false, false)

    open val leadingIconBetUpRes: Int? = null
    open val leadingIconBetDownRes: Int? = null
    open val markerBgRes: Int = R.drawable.bg_marker
    open val markerTextColor: Int = R.color.chartDefaultMarkerText
    open val bgBetUp: Int = R.drawable.bg_marker_bet_up
    open val bgBetDown: Int = R.drawable.bg_marker_bet_down

    /**
     * Drawables and colors are resolved on first access, so subclass overrides of the resource ids
     * are already in place when they load.
     */
    val backgroundDefault by lazy {
        getDrawableCompat(markerBgRes)
    }
    private val backgroundBetUp by lazy {
        getDrawableCompat(bgBetUp)
    }
    private val backgroundBetDown by lazy {
        getDrawableCompat(bgBetDown)
    }
    /**
     * This is null when the subclass gives no icon resource.
     */
    private val leadingIconBetUp by lazy {
        leadingIconBetUpRes?.let { getDrawableCompat(it) }
    }
    private val leadingIconBetDown by lazy {
        leadingIconBetDownRes?.let { getDrawableCompat(it) }
    }
    val textColorDefault by lazy { getColorCompat(markerTextColor) }
    private val textColorBetUp by lazy { getColorCompat(R.color.chartMarkerBetUpText) }
    private val textColorBetDown by lazy { getColorCompat(R.color.chartMarkerBetDownText) }

    /**
     * The chart is configured for panning and pinch zoom on X only, with no description, legend,
     * grid or left axis. Right-axis price labels are drawn inside the chart.
     */
    init {
        mMaxVisibleCount = 1000
        setVisibleXRangeMinimum(60f)
        description.isEnabled = false
        setTouchEnabled(true)
        setDragEnabled(true)
        setDrawGridBackground(false)
        setPinchZoom(true)
        // Clears any highlight without notifying the selection listener.
        highlightValue(null, false)
        setDrawBorders(false)
        setScaleYEnabled(false)
        setDoubleTapToZoomEnabled(false)

        setData(MarkerChartData())
        legend.isEnabled = false
        axisLeft.isEnabled = false
        with(xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
        }
        with(axisRight) {
            textColor = getColorCompat(R.color.textGrey)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            setValueFormatter(PriceValueFormatter())
        }
    }

    /**
     * Property references, not values, are passed, so the marker sees later index changes and
     * triggers the lazy loads only when it reads them. This must be called before markers can
     * draw.
     */
    fun initMarker(priceValueCallback: () -> String, parentViewCallback: () -> View) {
        val iclMarker = IndicatorChartMarker(
            context = context,
            indexDownBetDataSet = ::betDownDataSetIndex,
            indexUpBetDataSet = ::betUpDataSetIndex,
            indexPricePointDataSet = ::mainPricePointDataSetIndex,
            indexesBBDataSet = ::bbIndicatorDataSetIndex,
            backgroundDefault = ::backgroundDefault,
            backgroundBetUp = ::backgroundBetUp,
            backgroundBetDown = ::backgroundBetDown,
            textColorDefault = ::textColorDefault,
            textColorBetUp = ::textColorBetUp,
            textColorBetDown = ::textColorBetDown,
            leadingIconBetUp = ::leadingIconBetUp,
            leadingIconBetDown = ::leadingIconBetDown,
            priceValue = priceValueCallback,
            requireView = parentViewCallback
        )
        marker = iclMarker
    }

    /**
     * This draws the marker only for highlighted entries that are already revealed by the X
     * animation and that fall inside the viewport.
     */
    final override fun drawMarkers(canvas: Canvas?) {
        if (mMarker != null && mDrawMarkers && valuesToHighlight()) {
            for (high in mIndicesToHighlight) {
                val set = mData.getDataSetByIndex(high.dataSetIndex)
                if (set != null) {
                    val e = mData.getEntryForHighlight(high)
                    if (e != null) {
                        val entryIndex = set.getEntryIndex(e).toFloat()
                        val entryCount = set.entryCount.toFloat()
                        // With 100 entries and phaseX 0.5, only entries up to index 50 get a
                        // marker.
                        if (entryIndex <= entryCount * mAnimator.phaseX) {
                            val pos = getMarkerPosition(high)
                            if (mViewPortHandler.isInBounds(pos[0], pos[1])) {
                                mMarker?.refreshContent(e, high)
                                mMarker?.draw(canvas, pos[0], pos[1])
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the given configuration block to this chart's X axis.
     */
    fun setXAxis(xAxis: XAxis.() -> Unit) {
        xAxis(this.xAxis)
    }

    abstract fun refreshMarker()

    // The mask marks the fields that keep their current value.
    final override fun enterBetUpState() {
        chartActionState = ChartActionState.copyWithMask(chartActionState, false, true, 1)
    }

    final override fun enterBetDownState() {
        chartActionState = ChartActionState.copyWithMask(chartActionState, false, false, 3)
    }

    final override fun enterIdleState() {
        chartActionState = ChartActionState.copyWithMask(chartActionState, false, false, 6)
    }

    /**
     * Drag uses the same mask as idle but passes true as the first flag.
     */
    final override fun enterDragState() {
        chartActionState = ChartActionState.copyWithMask(chartActionState, true, false, 6)
    }
}
