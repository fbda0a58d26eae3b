package unnamed

import com.github.mikephil.charting.data.Entry

/**
 * The points of one chart line, found in its chart data by label.
 */
interface EntryDataSet<T : Entry> {
    val label: String

    /** The points, in x order; setting them replaces all. */
    var values: List<T>

    fun clear()

    fun addEntry(e: T): Boolean

    /** The largest x; -Float.MAX_VALUE while empty. */
    fun getXMax(): Float

    /** The x of the first point; 0 while empty. */
    fun xStart(): Float

    /** Recomputes the bounds after the points were replaced. */
    fun refreshDataSet()
}
