package unnamed

/**
 * One point of the live chart: its value on the y axis and the time it stands at.
 */
data class ChartDataPoint(val value: Float, val timeMillis: Long) {
    companion object {
        /** No point yet: a NaN value at time -1. */
        val EMPTY = ChartDataPoint(Float.NaN, -1L)
    }
}
