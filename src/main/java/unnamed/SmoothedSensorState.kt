/*
 * Smooths three-axis sensor readings toward raw targets with a fixed factor of 0.1. setTargets and
 * setTimestamp store the latest raw values in state flows, and each smooth call moves the kept
 * smoothed time and axes toward them. NaN, and -1 for time, mark unset values. smooth returns -1
 * and NaNs until all four raw values are set. The first valid call seeds the smoothed values from
 * the raw ones. reset puts both raw and smoothed state back to these markers.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SmoothedSensorState : SensorState {
    @JvmField
    val timestampState = MutableStateFlow(value = -1L)
    @JvmField
    val timestampFlow: StateFlow<Long?> = timestampState.asStateFlow()

    @JvmField
    val xState = MutableStateFlow(value = Float.NaN).also { it.asStateFlow() }
    @JvmField
    val yState = MutableStateFlow(value = Float.NaN).also { it.asStateFlow() }
    @JvmField
    val zState = MutableStateFlow(value = Float.NaN).also { it.asStateFlow() }

    @JvmField
    var smoothedTime = -1L
    @JvmField
    var smoothedX = Float.NaN
    @JvmField
    var smoothedY = Float.NaN
    @JvmField
    var smoothedZ = Float.NaN

    override fun reset() {
        timestampState.value = -1L
        xState.value = Float.NaN
        yState.value = Float.NaN
        zState.value = Float.NaN
        smoothedTime = -1L
        smoothedX = Float.NaN
        smoothedY = Float.NaN
        smoothedZ = Float.NaN
    }

    override fun smooth(): SensorValues {
        val x = xState.value
        val y = yState.value
        val z = zState.value
        val timestamp = timestampState.value

        if (x.isNaN() || y.isNaN() || z.isNaN() || timestamp < 0) {
            return SensorValues(-1, Float.NaN, Float.NaN, Float.NaN)
        }
        // Seeding replaces NaN, so the first blend starts from the raw reading.
        if (smoothedX.isNaN()) {
            smoothedX = xState.value
        }
        if (smoothedY.isNaN()) {
            smoothedY = yState.value
        }
        if (smoothedZ.isNaN()) {
            smoothedZ = zState.value
        }
        if (smoothedTime < 0) {
            smoothedTime = timestampState.value
        }
        // Example: smoothedTime 1000 and raw timestamp 1100 give 1000 + (100 * 0.1).toLong() =
        // 1010. toLong truncates toward zero, so a gap smaller than 10 in either direction leaves
        // the time unchanged.
        smoothedTime += ((timestampState.value - smoothedTime) * SMOOTHING_FACTOR).toLong()
        smoothedX = Smoothing.smooth(xState.value, smoothedX, SMOOTHING_FACTOR, smoothedX)
        smoothedY = Smoothing.smooth(yState.value, smoothedY, SMOOTHING_FACTOR, smoothedY)
        smoothedZ = Smoothing.smooth(zState.value, smoothedZ, SMOOTHING_FACTOR, smoothedZ)
        return SensorValues(smoothedTime, smoothedX, smoothedY, smoothedZ)
    }

    /**
     * The timestamp is not set here. setTimestamp must also be called, or smooth keeps returning
     * the unset result.
     */
    override fun setTargets(values: SensorValues) {
        xState.value = values.x
        yState.value = values.y
        zState.value = values.z
    }

    override fun setTimestamp(value: Long) {
        timestampState.value = value
    }

    private companion object {
        private const val SMOOTHING_FACTOR = 0.1f
    }
}
