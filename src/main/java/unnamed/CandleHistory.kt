/*
 * Holds the chart entries for shown candles and a separate list of candles not shown, which is
 * empty by default. toString prints both under the runtime class name.
 */
package unnamed

import com.github.mikephil.charting.data.Entry

open class CandleHistory(
    open val historyCandles: List<Entry>,
    val notShownCandles: List<CandleEntry> = emptyList()
) {
    override fun toString(): String =
        "${this::class.simpleName}  { historyCandles = $historyCandles, notShownCandles = $notShownCandles }"
}
