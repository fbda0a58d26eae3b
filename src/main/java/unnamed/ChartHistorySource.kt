package unnamed

import com.github.mikephil.charting.data.Entry

/** The fixed price history the post-onboarding chart starts from. */
interface ChartHistorySource {
    /** The prices, oldest first. */
    fun getPoints(): List<Float>

    /** The prices as chart entries, x in milliseconds before the present. */
    fun toChartEntries(): ArrayList<Entry>
}
