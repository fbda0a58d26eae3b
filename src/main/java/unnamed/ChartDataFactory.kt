/*
 * Builds empty chart data and one styled line data set per StochLineType, reading colors from the
 * context and from ChartLineDefaults. createData returns a ChartData keyed by the type's key with
 * no lines yet, and createDataSet returns a fresh labelled set whose width, color, dash, fill,
 * circles and highlighting depend on the line type. Both are final, so a subclass can only change
 * isDrawEnabled, which decides the fill under the STOCH_K line. Bollinger colors come from the
 * companion extension.
 */
package unnamed

import android.content.Context
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat

/**
 * Фабрика данных и наборов линий для графика
 */
open class ChartDataFactory(
    private val context: Context,
    private val defaults: ChartLineDefaults,
) : ChartFactory {
    /**
     * The line list starts empty, so the returned data draws nothing until sets are added to it.
     */
    final override fun createData(type: ChartDataType): ChartData = ChartData(arrayListOf<ChartLineDataSet>(), type.key)
    /**
     * Every call builds a new set, so styling is never shared between calls; a type without its
     * own branch gets an unstyled set with an empty label.
     */
    final override fun createDataSet(dataSet: StochLineType): ChartLineDataSet = when (dataSet) {
        StochLineType.STOCH_K -> ChartLineDataSet(null, dataSet.label).apply {
            axisDependency = ChartYAxis.AxisDependency.LEFT
            lineWidth = 1.5f
            color = context.getColor(R.color.mainChartLine)
            // Fill follows isDrawEnabled; the bg_graph drawable is assigned whether or not fill is
            // on.
            setDrawFilled(isDrawEnabled())
            fillDrawable = ContextCompat.getDrawable(context, R.drawable.bg_graph)
            mode = 4
            isHighlightEnabled = false
            setDrawValues(false)
            setDrawIcons(false)
            setDrawCircles(false)
        }
        StochLineType.STOCH_AVG -> ChartLineDataSet(null, dataSet.label).apply {
            val dashLine = defaults.stochAvgDash()
            // The dash applies only when the defaults enable it; otherwise the average line stays
            // solid. With length 10, gap 5 and phase 0, for example, the line repeats 10 drawn
            // units then 5 empty ones.
            if (dashLine.enabled) {
                dashPathEffect = DashPathEffect(
                    floatArrayOf(dashLine.dashLineLength, dashLine.dashGap),
                    dashLine.phase
                )
            }
            lineWidth = 1f
            color = context.getColor(defaults.stochAvgColor())
            mode = 4
            isHighlightEnabled = false
            setDrawValues(false)
            setDrawIcons(false)
            setDrawCircles(false)
        }
        StochLineType.RSI -> ChartLineDataSet(null, dataSet.label).apply {
            lineWidth = 1f
            color = context.getColor(defaults.rsiColor())
            mode = 4
            isHighlightEnabled = false
            setDrawValues(false)
            setDrawIcons(false)
            setDrawCircles(false)
        }
        StochLineType.EMA -> ChartLineDataSet(null, dataSet.label).apply {
            lineWidth = 1f
            setDrawCircles(true)
            setCircleColor(context.getColor(defaults.emaColor()))
            color = context.getColor(defaults.emaColor())
            circleRadius = 4.5f
            circleHoleColor = context.getColor(R.color.chartInnerBetPoint)
            circleHoleRadius = 3f
            mode = 4
            // Points can be highlighted, but neither the vertical nor the horizontal highlight
            // indicator is drawn for them.
            isHighlightEnabled = true
            setDrawVerticalHighlightIndicator(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawValues(false)
            setDrawIcons(false)
            setDrawCircles(true)
        }
        StochLineType.SMA -> ChartLineDataSet(null, dataSet.label).apply {
            lineWidth = 1f
            setDrawCircles(true)
            setCircleColor(context.getColor(defaults.smaColor()))
            color = context.getColor(defaults.smaColor())
            circleRadius = 4.5f
            circleHoleColor = context.getColor(R.color.chartInnerBetPoint)
            circleHoleRadius = 3f
            mode = 4
            isHighlightEnabled = true
            setDrawVerticalHighlightIndicator(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawValues(false)
            setDrawIcons(false)
            setDrawCircles(true)
        }
        StochLineType.HIGH_LINE -> ChartLineDataSet(null, dataSet.label).apply {
            lineWidth = 1f
            // Unlike the average line, this dash is fixed at 15 on and 15 off and ignores the
            // defaults.
            dashPathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
            color = context.getColor(R.color.chartBetEndLine)
            mode = 4
            isHighlightEnabled = false
            setDrawValues(false)
            setDrawCircles(false)
        }
        StochLineType.VOLUME -> ChartLineDataSet(null, dataSet.label).apply {
            // Only point styling is set here; line width and line color keep the values
            // ChartLineDataSet starts with.
            setCircleColor(context.getColor(defaults.pointColor()))
            circleHoleColor = context.getColor(defaults.pointHoleColor())
            circleHoleRadius = 4f
            circleRadius = 8f
            mode = 4
            isHighlightEnabled = true
            setDrawVerticalHighlightIndicator(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawValues(false)
            setDrawIcons(false)
            setDrawCircles(true)
        }

        // The three Bollinger lines share all styling except color, which getBollingerLineColor
        // picks per line.
        StochLineType.INDICATOR_BB_HIGH,
        StochLineType.INDICATOR_BB_LOW,
        StochLineType.INDICATOR_BB_MIDDLE ->
            ChartLineDataSet(null, dataSet.label).apply {
                axisDependency = ChartYAxis.AxisDependency.LEFT
                lineWidth = 1f
                color = context.getColor(dataSet.getBollingerLineColor())
                setDrawFilled(true)
                fillColor = context.getColor(R.color.bbIndicatorFilledChart)
                // fillDrawable is cleared, so fillColor is the only fill set for these lines.
                fillDrawable = null
                mode = 1
                isHighlightEnabled = false
                setDrawValues(false)
                setDrawIcons(false)
                setDrawCircles(false)
            }

        // Point markers take the ring color from the defaults and the hole color from the matching
        // Bollinger line, e.g. INDICATOR_BB_UPPER_POINT gets a bbUpChartLine hole of radius 2
        // inside a radius-4 circle.
        StochLineType.INDICATOR_BB_UPPER_POINT,
        StochLineType.INDICATOR_BB_LOWER_POINT,
        StochLineType.INDICATOR_BB_MIDDLE_POINT ->
            ChartLineDataSet(null, dataSet.label).apply {
                setCircleColor(context.getColor(defaults.pointColor()))
                circleHoleColor = context.getColor(dataSet.getBollingerLineColor())
                circleHoleRadius = 2f
                circleRadius = 4f
                mode = 4
                isHighlightEnabled = true
                setDrawVerticalHighlightIndicator(false)
                setDrawHorizontalHighlightIndicator(false)
                setDrawValues(false)
                setDrawIcons(false)
                setDrawCircles(true)
            }
        else -> ChartLineDataSet(null, "")
    }

    /**
     * Включена ли заливка под основной линией
     */
    open fun isDrawEnabled(): Boolean = true

    internal companion object {
        /**
         * Each Bollinger line shares a color resource with its point variant; any other type
         * returns -1, a branch createDataSet never reaches because it calls this only from the
         * Bollinger branches.
         */
        fun StochLineType.getBollingerLineColor(): Int = when (this) {
            StochLineType.INDICATOR_BB_HIGH,
            StochLineType.INDICATOR_BB_UPPER_POINT -> R.color.bbUpChartLine
            StochLineType.INDICATOR_BB_LOW,
            StochLineType.INDICATOR_BB_LOWER_POINT -> R.color.bbLowChartLine
            StochLineType.INDICATOR_BB_MIDDLE,
            StochLineType.INDICATOR_BB_MIDDLE_POINT -> R.color.bbMidChartLine
            else -> -1
        }
    }

}
