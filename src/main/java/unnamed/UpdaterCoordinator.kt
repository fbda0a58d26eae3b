package unnamed

import com.api.core.backend.repositories.user.models.common.CommonToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class UpdaterCoordinator constructor(
    private val starterObservable: Flow<CommonToken?>,
    override val updaters: Set<@JvmSuppressWildcards Startable>,
    private val readyToStartUpdatersProvider: ReadyToStartUpdatersProvider
) : AppDataUpdatersStarter {

    var isRunning = false
    // The starter job's "started" is this running flag under another name: stopUpdaters clears it,
    // so the next token event starts the updaters again.
    override var started: Boolean
        get() = isRunning
        set(value) { isRunning = value }
    override val startSignal = readyToStartUpdatersProvider.readySignal
    override val eventHolder = object : EventHolder {
        override fun events() = starterObservable.filterNotNull().map { }
    }

    init {
        AppScope.scope.launch {
            // Runs from init, so the job receives this coordinator before any subclass initializer
            // has run.
            AppDataUpdatersStarterJob(this@UpdaterCoordinator).start()
        }
    }

    override val scope = CoroutineScope(Dispatchers.IO)

    /** Runs one updater on its own, without waiting for the start signal. */
    override suspend fun fetchOnce(updater: Startable) {
        scope.launch { updater.start() }
    }

    override suspend fun start() {
        started = true
        scope.launch { AppDataUpdatersStartJob(this@UpdaterCoordinator) }
    }

    override fun stop() {
        stopUpdaters()
        started = false
    }

    /**
     * Every updater is stopped before isRunning is cleared.
     */
    override fun stopUpdaters() {
        updaters.forEach(Startable::stop)
        scope.coroutineContext.cancelChildren()
        isRunning = false
    }
}
