package unnamed

import com.github.mikephil.charting.data.Entry

/**
 * The lines a chart draws, each found by its label.
 */
open class ChartData(dataSets: List<ChartDataSet<Entry>>, val key: String) {
    val dataSets: MutableList<ChartDataSet<Entry>> = ArrayList(dataSets)

    /** The largest x of all lines' points. */
    val maxX: Float
        get() = dataSets.flatMap { it.values }.maxOfOrNull { it.x } ?: -Float.MAX_VALUE

    fun getDataSetByLabel(label: String, ignoreCase: Boolean = false): ChartDataSet<Entry>? =
        dataSets.firstOrNull { it.label.equals(label, ignoreCase) }

    fun addDataSet(dataSet: ChartDataSet<Entry>) {
        dataSets.add(dataSet)
    }

    /** The line's index, or -1 when it is not here (or null). */
    fun getIndexOfDataSet(dataSet: ChartDataSet<Entry>?): Int = dataSets.indexOf(dataSet)

    /** The y range of the points between two x values, as [calcMinMaxY] last found it. */
    var visibleYMin = 0f
        private set
    var visibleYMax = 0f
        private set

    fun calcMinMaxY(fromX: Float, toX: Float) {
        val ys = dataSets.flatMap { it.values }.filter { it.x in fromX..toX }.map { it.y }
        visibleYMin = ys.minOrNull() ?: 0f
        visibleYMax = ys.maxOrNull() ?: 0f
    }

    fun getDataSetByIndex(index: Int): ChartDataSet<Entry>? = dataSets.getOrNull(index)

    /** The point of the highlighted line at the highlight's x, or null. */
    fun getEntryForHighlight(highlight: ChartHighlight): Entry? =
        getDataSetByIndex(highlight.dataSetIndex)?.values?.firstOrNull { it.x == highlight.x }
}
