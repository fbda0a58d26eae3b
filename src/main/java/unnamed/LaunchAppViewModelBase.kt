/*
 * Drives the launch screen. Three step collaborators are initialized one after another on the main
 * dispatcher. Their flows are merged into shared streams for the UI. Permission and alert values
 * use separate shared flows.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class LaunchAppViewModel(
    private val launchAppFirstStepUseCaseBase: ConnectivityViewModel,
    private val launchAppSecondStepUseCaseBase: AppUpdateCoordinator,
    private val launchAppThirdStepUseCaseBase: LaunchAppThirdStepUseCaseBase,
    private val showAlertDialogUseCase: ShowAlertDialogUseCase,
    private val notificationsPermissionUseCase: NotificationsPermissionUseCase,
    private val notificationPermissionAnalyticsUseCase: NotificationPermissionAnalytics,
) : BaseViewModel() {

    /**
     * shareIn uses its default replay of 0, so a new subscriber sees only later emissions.
     * Upstream collection stops 5000 ms after the last subscriber leaves and restarts with the
     * next subscriber.
     */
    private fun <T> Flow<T>.stateIn() = shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE))
    /**
     * Merged sources interleave in arrival order, with no ordering between collaborators.
     */
    val firstStepState = merge(launchAppFirstStepUseCaseBase.loadingState, launchAppSecondStepUseCaseBase.thirdStepFlow).stateIn()
    val secondStepState = merge(launchAppSecondStepUseCaseBase.progressFlow, launchAppFirstStepUseCaseBase.progressFlow).stateIn()
    val thirdStepState = merge(
        launchAppFirstStepUseCaseBase.retryState,
        launchAppSecondStepUseCaseBase.stepProgressFlow,
        launchAppThirdStepUseCaseBase.warningEvents
    ).stateIn()
    /**
     * replay = 1 keeps the latest string for new subscribers. Since the mutable flow is private,
     * only this class can emit.
     */
    private val permissionStateFlow = MutableSharedFlow<String>(replay = 1)
    val permissionState = permissionStateFlow.asSharedFlow()
    val thirdStepResult = launchAppThirdStepUseCaseBase.navigationEvents
    /**
     * It has no replay buffer, so a value emitted while nothing collects is dropped.
     */
    val alertState = MutableSharedFlow<Boolean>()

    override fun onInit() {
        // The three calls run sequentially in one coroutine, so each must return before the next
        // starts. If one throws, the later steps are never initialized.
        viewModelScope.launch(Dispatchers.Main) {
            // force order
            launchAppFirstStepUseCaseBase.runInScope(viewModelScope)
            launchAppSecondStepUseCaseBase.initialize(viewModelScope)
            launchAppThirdStepUseCaseBase.initialize(viewModelScope)
        }
    }
}
