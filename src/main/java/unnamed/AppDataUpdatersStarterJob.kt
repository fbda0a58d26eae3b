/*
 * Listens to the updater's event flow and, once events stop arriving for 500 ms, stops the
 * updaters and, if the shared started flag is clear, sets it and launches AppDataUpdatersStartJob
 * in the updater's scope.
 */
package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

internal class AppDataUpdatersStarterJob(
    private val updater: AppDataUpdatersStarter,
) {
    suspend fun start() {
        // A burst of events less than 500 ms apart yields one emit, for the last one; collect
        // suspends until the event flow ends.
        updater.eventHolder.events().debounce(500.milliseconds).collect(UpdaterEmitter(updater))
    }
    private class UpdaterEmitter(private val updater: AppDataUpdatersStarter) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            updater.stopUpdaters()
            // stopUpdaters runs for every debounced event and clears started, so the updaters start
            // again.
            if (!updater.started) {
                updater.started = true
                updater.scope.launch { AppDataUpdatersStartJob(updater) }
            }
        }
    }
}
