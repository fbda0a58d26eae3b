/*
 * Runs an app update check on a coroutine scope supplied by the caller and publishes progress
 * through replaying shared flows. initialize stores the scope, launches a CheckForUpdatesStep on
 * the IO dispatcher, and then suspends until completionFlow emits. runLoadingSteps sends that
 * event, but only after the manager's check has run and the progress and step values have been
 * emitted.
 */
package unnamed

import android.content.Context
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AppUpdateCoordinator(
    val context: Context,
    val appUpdatesManager: AppUpdatesManagerImpl,
    private val reporter: ReporterApi,
    private val checkForUpdatesUseCase: CheckForUpdatesUseCase
) {
    /**
     * Only initialize sets this, so calling launchUpdateCheck first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    val thirdStepFlow: MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)

    val progressFlow: MutableSharedFlow<Int> = MutableSharedFlow(replay = 1)

    val stepProgressFlow: MutableSharedFlow<WarningWithArgs> = MutableSharedFlow(replay = 1)

    /**
     * This flow has no replay, so only collectors that are already suspended in first() get the
     * event; a collector that subscribes later waits for the next emit.
     */
    private val completionFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    // Returns the value of a successful check; after a failed one waits for the next completion event
    suspend fun checkForUpdates(): Any? {
        val result = checkForUpdatesUseCase.execute()
        if (result is CheckForUpdatesResult.Locked) {
            // Suspends until the next completion event, then falls through to return null.
            completionFlow.asSharedFlow().first()
        } else if (result is CheckForUpdatesResult.VersionChecked) {
            return result.result
        }
        return null
    }

    suspend fun runLoadingSteps() {
        appUpdatesManager.checkUpdates()
        progressFlow.emit(100)
        thirdStepFlow.emit(StringResourceIds.loading_third_step)
        completionFlow.emit(Unit)
    }

    suspend fun initialize(scope: CoroutineScope) {
        this.scope = scope
        launchUpdateCheck()

        completionFlow.first()
    }

    fun launchUpdateCheck() {
        scope.launch(Dispatchers.IO) {
            CheckForUpdatesStep(this@AppUpdateCoordinator)()
        }
    }
}
