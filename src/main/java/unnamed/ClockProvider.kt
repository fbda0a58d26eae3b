package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ClockProvider : ChartStartTimeProvider2 {

    /**
     * Holds -1 until setOffset or updateOffset runs. Every chart time here is made relative to
     * this value.
     */
    private val offsetState = MutableStateFlow(-1L)

    override fun getStartOffset(bet: ActiveBet): Long =
        bet.endTimeMillis - offsetState.value

    override fun getEndOffset(bet: ActiveBet): Long =
        bet.startTimeMillis - offsetState.value

    /**
     * For example, with an offset of 1_000, a time of 1_500 gives 500f.
     */
    override fun getOffsetDelta(time: Long): Float =
        (time - offsetState.value).toFloat()

    /**
     * MutableStateFlow.update may call function more than once under contention, so function
     * should have no side effects.
     */
    override fun updateOffset(function: (oldValue: Long) -> Long) = offsetState.update(function)

    /**
     * Shifts entries by the offset and drops those that end up before it. For each shifted time
     * only the first entry is kept.
     */
    override fun mapEntries(entries: ArrayList<ChartEntry>): List<ChartEntry> = entries
        .asSequence()
        .map { chartEntry ->
            chartEntry.copy(time = chartEntry.time - offsetState.value)
        }
        .filter { chartEntry -> chartEntry.time >= 0 }
        .distinctBy(ChartEntry::time)
        .map(::ChartEntry)
        .toList()

    override fun setOffset(timeMillis: Long) {
        offsetState.value = timeMillis
    }

    override fun getOffsetFlow(): Flow<Long> = offsetState.asStateFlow()
}
