/*
 * Accepts a timer tick when its value is zero or positive, and rejects any negative tick.
 */
package unnamed

class TimerTickSuspendLambda : suspend (Int) -> Boolean {
    override suspend fun invoke(it: Int): Boolean = it >= 0
}
