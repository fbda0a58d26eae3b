/*
 * Suspends to read a duration and returns its whole microseconds as an Int.
 */
package unnamed

import kotlin.time.Duration

class WriteValueCoroutine(
    private val readDuration: suspend () -> Duration,
) {
    suspend operator fun invoke(): Int {
        return readDuration().inWholeMicroseconds.toInt()
    }
}
