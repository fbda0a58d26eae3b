/*
 * Holds three chart entry series, for the upper, middle and lower bands, and exposes the upper one
 * as the base history.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

/**
 * The superclass gets the upper series and an empty second list.
 */
class ChartBBBandsCandles(
    historyCandles: List<Entry>,
    historyCandles2: List<Entry>,
    historyCandles3: List<Entry>,
) : CandleHistory(historyCandles, emptyList()) {
    val upperBandHistory: List<Entry> = historyCandles
    val middleBandHistory: List<Entry> = historyCandles2
    val lowerBandHistory: List<Entry> = historyCandles3

    /**
     * Equality and the hash both cover only the three band lists, compared element by element, so
     * instances with equal series are equal whatever the superclass holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartBBBandsCandles) return false

        if (upperBandHistory != other.upperBandHistory) return false
        if (middleBandHistory != other.middleBandHistory) return false
        if (lowerBandHistory != other.lowerBandHistory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = upperBandHistory.hashCode()
        result = 31 * result + middleBandHistory.hashCode()
        result = 31 * result + lowerBandHistory.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChartBBBandsHistoryCandles(historyCandles=$upperBandHistory, historyCandles2=$middleBandHistory, historyCandles3=$lowerBandHistory)"
    }

    override val historyCandles: List<Entry>
        get() = upperBandHistory
}
