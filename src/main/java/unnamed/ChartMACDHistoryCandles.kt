/*
 * Holds MACD chart data: the base candle entries, a signal line and histogram bars, with an empty
 * second list passed to the base class.
 */
package unnamed

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry

data class ChartMACDHistoryCandles(
    override val historyCandles: List<Entry>,
    val historyCandlesSignalLine: List<Entry>,
    val historyCandlesHist: List<BarEntry>
) : CandleHistory(
    historyCandles,
    emptyList()
)
