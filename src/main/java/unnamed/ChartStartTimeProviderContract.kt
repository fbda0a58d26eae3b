package unnamed

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.StateFlow

/**
 * The chart's time origin: chart x values are milliseconds since the offset. Both chart clocks
 * (ChartStartTimeProvider and ClockProvider) implement it, so the line and bet drawers take either.
 */
interface ChartStartTimeProviderContract {
    fun endMillisSinceOffset(bet: ActiveBet): Long

    fun startMillisSinceOffset(bet: ActiveBet): Long

    fun setOffset(value: Long)

    fun getOffsetState(): StateFlow<Long>

    fun relativeOffset(other: Long): Float

    fun updateOffset(function: (Long) -> Long)

    fun toChartEntries(entries: ArrayList<Entry>): List<Entry>

    /** The chart x of the bet's start. */
    fun startX(bet: ActiveBet): Float = relativeOffset(bet.startTimeMillis)

    /** The chart x of the bet's end. */
    fun endX(bet: ActiveBet): Float = relativeOffset(bet.endTimeMillis)
}

/** The contract under the name ClockProvider implements. */
typealias ChartStartTimeProvider2 = ChartStartTimeProviderContract

/** A bet as the chart draws it. */
typealias ActiveBet = CurrentBet
