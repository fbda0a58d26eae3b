/*
 * Restarts the updaters by stopping them first and then starting them again.
 */
package unnamed

internal class AppDataRestartTask(private val startable: AppDataUpdatersStarter) {
    suspend fun restart() {
        startable.stop()
        startable.start()
    }
}
