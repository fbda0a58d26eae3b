/*
 * Counts down blockTimeoutMs in steps of blockDurationMs. Each step raises progress by that step's
 * share of the timeout, sleeps, then waits until isLoading emits false. At the end progress is
 * reset to 0 and next() is called.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class StartCounterSuspend(private val counterOwner : StoriesProviderBase) {
    suspend fun run(){
        counterOwner.progress.value = 0f
        var counter = counterOwner.blockTimeoutMs.toLong()

        while (counter > 0) {
            counter -= counterOwner.blockDurationMs
            counterOwner.progress.value =
                1f - counter.toFloat() / counterOwner.blockTimeoutMs

            delay(counterOwner.blockDurationMs)

            // ждёт, пока загрузка не закончится
            while (counterOwner.isLoading.first { !it }) {
            }
        }
        counterOwner.progress.value = 0f
        counterOwner.next()
    }
}
