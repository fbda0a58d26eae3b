package unnamed

/**
 * A highlighted point of a chart: its x and y, and the index of its line in the chart data.
 */
data class ChartHighlight(val x: Float, val y: Float, val dataSetIndex: Int)

/** The indices of the bet's up and down lines in the chart data (-1 while absent). */
data class HighlightIndices(val upIndex: Int, val downIndex: Int)
