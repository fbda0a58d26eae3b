/*
 * Holds a screen's startup until an internet check passes. runInScope stores the scope, reports
 * the start state, launches the check on Dispatchers.Default and then suspends until uiState
 * becomes non-null. The check first waits for a suitable activity state. On failure it emits a
 * retry warning whose action relaunches the check in the stored scope and reports the error. On
 * success it emits progress and the loading step, then sets uiState. Only a passing check sets
 * uiState, so after a failure the caller stays suspended until a retry succeeds.
 */
package unnamed

import com.api.core.ActivityStateProvider
import com.api.core.backend.domain.models.resultModels.CommonError
import com.api.feature.analytics.reporters.ReporterApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConnectivityViewModel(
    private val reporter: ReporterApi,
    private val checkInternetUseCase: CheckInternetUseCase,
    private val activityStateProvider: ActivityStateProvider,
    private val notificationPermissionAnalyticsUseCase: NotificationPermissionAnalytics
) {

    /**
     * Set by runInScope and read by the retry action, so it must be set before any check runs.
     */
    private lateinit var scope: CoroutineScope

    val loadingState = MutableSharedFlow<Int>()
    val progressFlow = MutableSharedFlow<Int>()
    val retryState = MutableSharedFlow<WarningWithArgs>()
    val uiState = MutableStateFlow<Unit?>(null)

    /**
     * The scope is stored first because the retry action relaunches the check in it. Returns once a
     * check has passed (uiState set), so the launch's next steps start after it.
     */
    suspend fun runInScope(scope: CoroutineScope) {
        this.scope = scope

        notificationPermissionAnalyticsUseCase.reportStartState()

        this.scope.launch(Dispatchers.Default) {
            checkInternet()
        }

        uiState.first { it != null }
    }

    private suspend fun checkInternet() {
        // Suspends until the first activity state that is resumed and has fragment navigation
        // active; earlier states are skipped.
        activityStateProvider.flow.first {
            it.doResume() && it.fragmentNavigationActive
        }
        val checkResult = checkInternetUseCase.invoke()

        if (checkResult == InternetCheckResult.Failure) {
            val warningWithArgs = WarningWithArgs(
                textId = StringResourceIds.error_no_internet_title,
                btnActionText = StringResourceIds.try_again_text,
                descriptionId = StringResourceIds.error_no_internet_description,
                icon = DrawableIds.ic_network_error,
                action = { scope.launch { checkInternet() } },
            )
            retryState.emit(warningWithArgs)

            ErrorReporter.report(
                reporter = reporter,
                errorType = CommonError.NoInternet(),
                comment = "Check internet failed"
            )
            // Returning without setting uiState keeps runInScope suspended until a retry passes.
            return
        }

        // These shared flows have no replay, so only collectors already subscribed receive the
        // progress and loading values.
        progressFlow.emit(66)
        loadingState.emit(StringResourceIds.loading_second_step)
        uiState.value = Unit
    }
}
