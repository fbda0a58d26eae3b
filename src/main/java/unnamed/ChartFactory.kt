package unnamed

/**
 * Builds a chart's data and its lines, each line styled for its type.
 */
interface ChartFactory {
    fun createData(type: ChartDataType): ChartData

    fun createDataSet(dataSet: StochLineType): ChartLineDataSet
}

/** The kind of chart data a factory builds; key names it. */
class ChartDataType(val key: String)

/** The factory under the names the line drawers take it by. */
typealias LineDataSetsProvider = ChartFactory

typealias LineDataSetsFactory = ChartFactory

/** The axis a line's values are read against. */
class ChartYAxis {
    enum class AxisDependency { LEFT, RIGHT }
}
