/*
 * Builds bar and line chart data sets for chart series types, turning color resource ids into
 * colors through the Context. Subclasses supply defaultColor and may override getLabelColor to
 * pick a color per series label; both are resolved with context.getColor when a data set is built.
 * Line series styles are chosen by enum ordinal, so reordering the LineChartType constants changes
 * which style each series gets.
 */
package unnamed

import android.content.Context

abstract class ChartDataSetFactory(
    val context: Context,
) : DataSetFactory {

    /**
     * A color resource id rather than a resolved color; every use passes it through
     * context.getColor.
     */
    abstract val defaultColor: Int

    /**
     * Returns a color resource id for a series label; the base version ignores the label and
     * returns defaultColor.
     */
    open fun getLabelColor(label: String): Int {
        return defaultColor
    }

    /**
     * Builds an empty left-axis bar data set named by the type's title, with highlighting and
     * value labels off.
     */
    override fun createDataSet(type: BarChartType): BarChartDataSet {
        val charts = BarChartDataSet(mutableListOf(), type.title)
        charts.axisDependency = ChartYAxis.AxisDependency.LEFT
        charts.highlightEnabled = false
        // The data set's label is the type's title, so an override of getLabelColor receives that
        // title.
        val labelColor = getLabelColor(charts.label)
        val color = context.getColor(labelColor)
        charts.setColor(color)
        charts.drawValues = false
        return charts
    }

    /**
     * Each branch creates a data set with no entries, named by the type's title except in the
     * fallback.
     */
    override fun createStyledDataSet(dataSet: LineChartType): LineChartDataSet {
        // Styles are chosen by the position of the series type in its enum.
        return when (dataSet.ordinal) {
            // Ordinal 0 draws a thin left-axis line in defaultColor directly, so a getLabelColor
            // override does not change it.
            0 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    axisDependency = ChartYAxis.AxisDependency.LEFT
                    setLineWidth(1f)
                    setColor(context.getColor(defaultColor))
                    drawCircleHole = false
                    mode = 4
                    drawCircles = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = false
                }
            }

            // Ordinals 1 and 2 build identical hidden data sets, so they draw nothing.
            1 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = false
                    visible = false
                }
            }

            2 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = false
                    visible = false
                }
            }

            // Ordinal 6 draws a filled white line with circles; its colors ignore both
            // defaultColor and getLabelColor.
            6 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    setLineWidth(1f)
                    fillEnabled = true
                    setFillColor(context.getColor(R.color.white))
                    setColor(context.getColor(R.color.white))
                    setHighlightLineWidth(2.88f)
                    mode = 4
                    drawCircles = true
                    drawVerticalHighlight = false
                    drawHorizontalHighlight = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = true
                }
            }

            // Ordinal 7 fills with R.color.white30 and colors its small circles with defaultColor.
            7 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    setFillColor(context.getColor(R.color.white30))
                    circleColor = context.getColor(defaultColor)
                    setCircleRadius(1.2f)
                    setHighlightLineWidth(2.4f)
                    mode = 4
                    drawCircles = true
                    drawVerticalHighlight = false
                    drawHorizontalHighlight = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = true
                }
            }

            // Ordinals 14 and 15 share ordinal 0's style but take the line color from
            // getLabelColor on the title, so a subclass can color each series on its own; 18 and
            // 19 repeat this.
            14, 15 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    axisDependency = ChartYAxis.AxisDependency.LEFT
                    setLineWidth(1f)
                    val labelColor = getLabelColor(label)
                    val color = context.getColor(labelColor)
                    setColor(color)
                    drawCircleHole = false
                    mode = 4
                    drawCircles = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = false
                }
            }

            // Ordinals 16 and 17 share ordinal 7's style with the circle color from getLabelColor
            // instead of defaultColor; 20 and 21 repeat this.
            16, 17 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    setFillColor(context.getColor(R.color.white30))
                    circleColor = context.getColor(getLabelColor(label))
                    setCircleRadius(1.2f)
                    setHighlightLineWidth(2.4f)
                    mode = 4
                    drawCircles = true
                    drawVerticalHighlight = false
                    drawHorizontalHighlight = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = true
                }
            }

            18, 19 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    axisDependency = ChartYAxis.AxisDependency.LEFT
                    setLineWidth(1f)
                    val labelColor = getLabelColor(label)
                    val color = context.getColor(labelColor)
                    setColor(color)
                    drawCircleHole = false
                    mode = 4
                    drawCircles = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = false
                }
            }

            20, 21 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    setFillColor(context.getColor(R.color.white30))
                    circleColor = context.getColor(getLabelColor(label))
                    setCircleRadius(1.2f)
                    setHighlightLineWidth(2.4f)
                    mode = 4
                    drawCircles = true
                    drawVerticalHighlight = false
                    drawHorizontalHighlight = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = true
                }
            }

            // Ordinals 22 to 24 set no color or line width, drawing circles with no fill.
            22, 23, 24 -> {
                LineChartDataSet(null, dataSet.title).apply {
                    mode = 4
                    drawCircles = true
                    drawVerticalHighlight = false
                    drawHorizontalHighlight = false
                    highlightEnabled = false
                    drawValues = false
                    fillEnabled = false
                }
            }

            else -> {
                // Any other ordinal, such as 3 to 5 or 8 to 13, gets an empty data set with a
                // blank label and no styling.
                LineChartDataSet(emptyList(), "")
            }
        }
    }

}
