package unnamed

/** A motion sensor's reading: its time and three axes (-1 and NaN while there is none). */
data class SensorValues(val timestamp: Long, val x: Float, val y: Float, val z: Float)

/** A sensor's targets and the values smoothed toward them (SmoothedSensorState). */
interface SensorState {
    fun reset()

    fun smooth(): SensorValues

    fun setTargets(values: SensorValues)

    fun setTimestamp(value: Long)
}

/** Exponential smoothing of one value. */
object Smoothing {
    /** [current] moved [factor] of the way toward [target]; [fallback] while current is not a number. */
    fun smooth(target: Float, current: Float, factor: Float, fallback: Float): Float =
        if (current.isNaN()) fallback else current + (target - current) * factor
}
