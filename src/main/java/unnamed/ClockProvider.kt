/*
 * Keeps one chart time offset in a state flow and expresses bet times, raw times and chart entries
 * relative to it. Until setOffset or updateOffset runs, the offset is -1.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ClockProvider : ChartStartTimeProvider2 {

    private val offsetState = MutableStateFlow(-1L)

    override fun endMillisSinceOffset(bet: ActiveBet): Long =
        bet.endTimeMillis - offsetState.value

    override fun startMillisSinceOffset(bet: ActiveBet): Long =
        bet.startTimeMillis - offsetState.value

    override fun relativeOffset(time: Long): Float =
        (time - offsetState.value).toFloat()

    override fun updateOffset(function: (oldValue: Long) -> Long) = offsetState.update(function)

    /**
     * Each entry is shifted by the offset, entries that would land before it are dropped, and only
     * the first entry for each shifted x is kept. With offset 1000, x values 900, 1200 and 1200
     * yield a single entry at 200.
     */
    override fun toChartEntries(entries: ArrayList<Entry>): List<Entry> = entries
        .asSequence()
        .map { chartEntry ->
            Entry(chartEntry.x - offsetState.value, chartEntry.y)
        }
        .filter { chartEntry -> chartEntry.x >= 0 }
        .distinctBy { it.x }
        .toList()

    override fun setOffset(timeMillis: Long) {
        offsetState.value = timeMillis
    }

    override fun getOffsetState(): StateFlow<Long> = offsetState.asStateFlow()
}
