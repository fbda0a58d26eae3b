/*
 * Runs the final launch step in the given scope, where three side jobs load app data, fetch
 * currency and start marketing events. The returned job waits for flags set by the first and third
 * jobs, then either syncs data or waits for feature flags. Finally it resolves a pending deeplink
 * on Main, reports that loading finished and emits a finish event.
 */
package unnamed

import com.api.core.backend.domain.models.other.FeatureFlagsLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnFinishLaunchingBlock(
    private val useCase: LaunchAppThirdStepUseCaseBase,
    private val timeoutMillis: Long,
) {
    operator fun invoke(owner: CoroutineScope): Job {
        owner.launch {
            useCase.loadAppData()
            useCase.enabledFlow.value = true
        }
        owner.launch { useCase.getCurrencyUseCase.execute() }
        owner.launch {
            useCase.marketingEventsManager.start()
            useCase.secondFlagFlow.value = true
        }
        return owner.launch {
            // When disabled the returned job stops here, but the side jobs already launched keep
            // running.
            if (!useCase.appDataContract.isEnabled(UniqueRequestErrorReporter)) {
                useCase.onDisabled(null)
                return@launch
            }
            val authorized = useCase.appDataContract.isAuthorized(AuthErrorLogger)
            val experiments = useCase.loadExperiments()
            useCase.appDataContract.resetSession()
            delay(0L)
            // Waits until both flags read true; the first and third side jobs set them only after
            // their own work.
            useCase.enabledFlow.first { it }
            useCase.secondFlagFlow.first { it }
            // Syncs when experiments were loaded or the user is not authorized; otherwise waits
            // for feature flags to load.
            if (experiments || !authorized) {
                withContext(Dispatchers.Default) { useCase.syncAppData() }
            } else {
                useCase.awaitReady()
                val resolved = useCase.appData.featureFlagsState.firstWithTimeout(
                    timeout = FeatureFlagsLoadingState.timeoutMillis(),
                ) { state ->
                    state is FeatureFlagsLoadingState.Success
                }
                // On timeout the result is null and onDisabled is called, yet flushing, sending
                // and the connection check still run.
                if (resolved == null) useCase.onDisabled(null)
                useCase.appDataContract.flush()
                useCase.marketingEventsManager.sendPending()
                useCase.checkConnection()
            }
            val deeplink = withContext(Dispatchers.Main) {
                useCase.deeplinkManager.resolvePending()
            }
            useCase.reporter.sendOptionalDefaults(
                AnalyticsEvent.FINISHED_LOADING,
                BooleanEventParams(hasDeeplink = deeplink),
            )
            useCase.finishedEvents.emit(Unit)
        }
    }
}
