package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Starts the app-data updaters once [startSignal] fires, stops and restarts them, and runs a single
 * updater on demand (TraderImpl refetches the assets through [fetchOnce]).
 */
interface AppDataUpdatersStarter {
    val startSignal: Flow<*>
    val updaters: Set<Startable>
    val scope: CoroutineScope
    var started: Boolean
    val eventHolder: EventHolder

    suspend fun fetchOnce(updater: Startable)

    suspend fun start()

    fun stop()

    fun stopUpdaters()
}

/** The events that make the updaters restart (a new token). */
interface EventHolder {
    fun events(): Flow<Unit>
}
