package unnamed

import com.github.mikephil.charting.data.BarEntry

/** The kinds of line an indicator chart draws: the chart's own line kinds. */
typealias LineChartType = StochLineType

/** An indicator chart's line, drawn as the chart's other lines are. */
typealias LineChartDataSet = ChartLineDataSet

/**
 * Builds the data sets of one indicator's chart (ChartDataSetFactory and its RSI, CCI and MACD
 * forms): its bars and its styled lines.
 */
interface DataSetFactory {
    fun createDataSet(type: BarChartType): BarChartDataSet
    fun createStyledDataSet(dataSet: LineChartType): LineChartDataSet
}

/** The kinds of bar an indicator chart draws: the MACD histogram's rising and falling bars. */
enum class BarChartType(val title: String) {
    MACD_HIST_POS("LABEL_MACD_HIST_POS_CHART"),
    MACD_HIST_NEG("LABEL_MACD_HIST_NEG_CHART"),
}

/** An indicator chart's bars: their entries, label and drawing settings. */
class BarChartDataSet(val values: MutableList<BarEntry>, val label: String) {
    var axisDependency = ChartYAxis.AxisDependency.LEFT
    var highlightEnabled = true
    var drawValues = true
    private var color = 0

    fun setColor(color: Int) {
        this.color = color
    }
}
