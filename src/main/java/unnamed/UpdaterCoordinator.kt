package unnamed

import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

open class UpdaterCoordinator constructor(
    private val starterObservable: Flow<CommonToken>,
    private val updaters: Set<@JvmSuppressWildcards Startable>,
    private val readyToStartUpdatersProvider: ReadyToStartUpdatersProvider
) {

    var isRunning = false

    init {
        AppScope.scope.launch {
            // Runs from init, so the job receives this coordinator before any subclass initializer
            // has run.
            AppDataUpdatersStarterJob(starterObservable, readyToStartUpdatersProvider, this@UpdaterCoordinator).execute()
        }
    }

    private val scope = CoroutineScope(ze2.b)

    /**
     * Every updater is stopped before isRunning is cleared.
     */
    fun stop2() {
        updaters.forEach(Startable::stop)
        w91.j(scope.coroutineContext)
        isRunning = false
    }
}
