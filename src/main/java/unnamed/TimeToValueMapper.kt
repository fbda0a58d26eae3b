/*
 * Turns a chart point into an (x, y) pair: x is its time minus the clock's current offset, passed
 * through toAxisValue, and y is its value.
 */
package unnamed

internal class TimeToValueMapper(
    private val clockProvider: ClockProvider
) : (ChartDataPoint) -> Pair<Float, Float> {

    override fun invoke(pt: ChartDataPoint): Pair<Float, Float> {

        val xMs = pt.timeMillis - clockProvider.getOffsetState().value
        val x = xMs.toAxisValue()
        val y = pt.value

        return x to y
    }
}
