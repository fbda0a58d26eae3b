package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The chart's live position: the newest timestamp and value set from the quotes, and the point
 * eased toward them that the chart draws next.
 */
interface ChartPosition<T> {
    val timestampFlow: StateFlow<Long>

    /** True while a position is set. */
    val visibleFlow: StateFlow<Boolean>

    fun setTimestamp(timestamp: Long)

    fun setPosition(position: Float)

    fun getPosition(): T

    fun reset()
}
