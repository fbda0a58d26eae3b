/*
 * Runs the robot trading screen's setup and keeps its indicator state matched to whether trading
 * is on and to the real or demo account flag. onInit first waits for assets and app data to load.
 * It then starts trading calculations and registers a logout hook that resets trading and clears
 * assets. The review dialog event and the robot state analytics event are built from counter and
 * refresh flows.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class RobotCommonViewModelBase(
    val appData: AppDataRepository,
    val assetsProvider: TradingAssetsProvider,
    val logoutManager: LogoutManager,
    val robotTradingOptions: RobotTradingOptions,
    val robotTrading: RobotTrading,
    val robotScreenStateProviderBase: RobotScreenStateProviderBase,
    val accountSelectionEnabledProvider: AccountSelectionEnabledProvider,
    val deeplinkManager: DeeplinkManager,
    val robotCommonViewsVisibilityControllerApi: RobotCommonViewsVisibilityControllerApi,
    val reviewDialogDeps: ReviewDialogDeps,
    val robotBannerStateProvider: RobotBannerStateProvider,
    val robotEvents: AnalyticsEvents,
    val currentIndicatorParamsProvider: CurrentIndicatorParamsProvider,
    val reporter: ReporterApi
) : BaseViewModel() {

    val robotState = MutableStateFlow<Any?>(null).asStateFlow()

    val robotTradingEnabled = robotTrading.robotTradingEnabled

    // Событие показа диалога отзыва: срабатывает, когда счётчик позволяет показать диалог
    val state = reviewDialogDeps.reviewCounter.countFlow()
        .transform {
            // The check runs again for each count value. It also writes to review storage, so it
            // is not a pure filter.
            if (shouldShowReviewDialog()) {
                emit(Unit)
                // Collection starts with the first subscriber. Replay is zero, so subscribers that
                // arrive later miss earlier events.
                reviewDialogDeps.analytics.reportShown(getAccountName())
            }
        }
        .shareIn(viewModelScope, SharingStarted.Lazily)

    val bannerVisible = robotBannerStateProvider.bannerVisibleFlow

    override fun onInit() {
        viewModelScope.launch {
            robotCommonViewsVisibilityControllerApi.observeRobotScreen()
        }
        viewModelScope.launch {
            assetsProvider.init()
            // This suspends until isDataLoaded yields true, so trading init and startCalc run only
            // after data has loaded.
            appData.isDataLoaded.first { it }
            robotTrading.init { viewModelScope }

            // startCalc is called only if trading is enabled at this moment. Later toggles reach
            // only the collector below, which switches the indicator state.
            if (robotTradingEnabled.value){
                robotTrading.startCalc()
            }

            robotTradingOptions.bindScopeProvider {
                viewModelScope
            }
            // The hook is added each time this coroutine runs. Trading is reset with a frozen
            // balance, and indicators return to their defaults.
            logoutManager.addOnLogout {
                robotTrading.reset(withFreezeBalance = true)
                assetsProvider.clearAssets()
                robotScreenStateProviderBase.setState(RobotIndicatorState.DefaultIndicators)
            }
            // Each collector gets its own launch because collecting a never-ending flow would
            // otherwise block every step after it.
            viewModelScope.launch {
                robotTradingEnabled.collect { enabled ->
                    if (enabled)
                        robotScreenStateProviderBase.setState(RobotIndicatorState.Trading)
                    else
                        robotScreenStateProviderBase.setState(RobotIndicatorState.DefaultIndicators)
                }
            }
            viewModelScope.launch {
                // On each account flag value, indicators fall back to defaults unless trading is
                // enabled, and account selection is switched on again.
                appData.robotRealFlag.collect {
                    if (!robotTrading.robotTradingEnabled.value)
                        robotScreenStateProviderBase.setState(RobotIndicatorState.DefaultIndicators)
                    accountSelectionEnabledProvider.set(true)
                }
            }
            viewModelScope.launch {
                // The show event is sent once per onInit, on the first time the banner becomes
                // visible.
                robotCommonViewsVisibilityControllerApi.viewsVisibility.robotWorkBannerIsVisible.first { it }
                reporter.sendAction(AnalyticsEvent.HOW_ROBOT_WORKS_BANNER_SHOW, null)
            }
        }
        viewModelScope.launch {
            // Refresh events always request the indicator descriptor.
            robotTrading.refreshEvents.collect {
                refreshRobotState(true)
            }
        }
    }

    /** The balance is read again (the robot's trading refreshes its state). */
    fun callInvalidateBalance() = robotTrading.refresh(true)

    /** Reports the robot's state again, without asking for the indicator. */
    fun callRobotStateSync() {
        viewModelScope.launch { refreshRobotState(false) }
    }

    /** Stores that the user was told that the tutorial moved. */
    fun callMarkTutorialShown() {
        viewModelScope.launch { robotBannerStateProvider.markShown() }
    }

    /**
     * Publishes the current asset code as a state update. When updateState is false, the
     * indicators field is null.
     */
    private suspend fun refreshRobotState(updateState: Boolean) {
        val events = robotEvents.robotStateEvents
        val assetInfo = robotTrading.assetFlow.first()
        val assetId = assetInfo.api.code

        // Без запроса индикаторов дескриптор не передаётся
        val indicators = if (updateState) {
            // If the indicator flow completes without a value, a FREE descriptor named "clear"
            // with zero values is sent instead.
            currentIndicatorParamsProvider.indicatorFlow.firstOrNull()
                ?: IndicatorDescriptor(AccessTier.FREE, "clear", "", 0, 0, 0, emptyList())
        } else null

        // A new Event is assigned on every call, so each refresh is published even when the asset
        // and indicators are unchanged.
        events.value = AnalyticsEvents.Event(RobotStateUpdate(assetId, indicators))
    }

    private suspend fun shouldShowReviewDialog(): Boolean {
        val isReal = appData.robotRealFlag.value
        val count = reviewDialogDeps.reviewCounter.getCount(isReal)
        // Для реального счёта достаточно одного срабатывания, для демо нужно два
        val thresholdReached = (isReal && count >= 1) || (!isReal && count >= 2)
        val hasPendingRequest = reviewDialogDeps.reviewStorage.hasPendingRequest()
        // Because && binds tighter than ||, this returns false when the toggle is off, or when the
        // threshold is not reached and no request is pending.
        if (!reviewDialogDeps.featureToggle.isEnabled() || !thresholdReached && !hasPendingRequest) {
            return false
        }
        // Storage is updated before the request, and the result of requestReview decides whether
        // the event is emitted.
        reviewDialogDeps.reviewStorage.update(null)
        return reviewDialogDeps.reviewStorage.requestReview()
    }

    /**
     * This label is what the review dialog analytics report receives.
     */
    fun getAccountName() = if (appData.robotRealFlag.value) "robot_real" else "robot_demo"
}
