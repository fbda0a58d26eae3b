/*
 * Keeps one shared time offset, which starts at -1, and converts timestamps into chart x-values
 * measured from it. Bet start and end times, single values and whole entry lists are all shifted
 * by subtracting the offset, and changes to the offset are observable through a StateFlow.
 */
package unnamed

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChartStartTimeProvider : ChartStartTimeProviderContract {

    private val offset = MutableStateFlow(-1L)

    override fun endMillisSinceOffset(bet: ActiveBet): Long {
        return bet.endTimeMillis - offset.value
    }

    override fun startMillisSinceOffset(bet: ActiveBet): Long {
        return bet.startTimeMillis - offset.value
    }

    override fun setOffset(value: Long) {
        offset.value = value
    }

    override fun getOffsetState(): StateFlow<Long> = offset.asStateFlow()

    override fun relativeOffset(other: Long): Float {
        return (other - offset.value).toFloat()
    }

    override fun updateOffset(function: (Long) -> Long) {
        offset.update(function)
    }

    // Moves the entries onto the time axis relative to the offset, keeping one entry per position.
    override fun toChartEntries(entries: ArrayList<Entry>): List<Entry> {
        // Example with offset 1000: x=1500 becomes 500f, x=900 gives -100 and is dropped, and of
        // two entries that both map to 500f only the first is kept.
        return entries.asSequence()
            .map { it to relativeOffset(it.x.toLong()) }
            .filter { it.second >= 0f }
            .distinctBy { it.second }
            .map { Entry(it.second, it.first.y) }
            .toList()
    }

}
