package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.transform

/**
 * Keeps one visibility flow per screen view, all hidden until observeRobotScreen receives the
 * first access state.
 */
internal class RobotCommonViewsVisibilityControllerBase(
    private val appDataRepository: AppDataRepository,
    private val robotScreenState: RobotAccessStateProvider,
    private val robotTrading: RobotTrading,
    bannerStateProvider: RobotBannerStateProvider,
    experimentProviderApi: ExperimentsProvider2,
    investmentStateProvider: InvestmentStateProvider,
    private val isShowUseCase: IsShowUseCase,
    currentIndicatorProvider: CurrentIndicatorProvider,
) : RobotCommonViewsVisibilityControllerApi {

    private val robotWorkVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val robotTradingVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val investmentVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val aiStrategyVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val indicatorVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val chartVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val tradeButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val statusVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val bannerVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val workBannerVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val robotControlsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val progressVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val stopButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val startButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val hintVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val placeholderVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val robotBannerEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Banner visibility is true only when both switches are on; only then is isShow consulted, and
     * its flow must complete, since last() waits for the final value.
     */
    private val robotWorkBannerIsVisible = combine(
        robotBannerEnabled,
        bannerStateProvider.bannerVisibleFlow
    ) { isRobotEnabled, isBannerEnabled ->
        when {
            !isRobotEnabled || !isBannerEnabled -> false
            else -> isShowUseCase.isShow().last()
        }
    }.distinctUntilChanged()

    /**
     * Read once at construction, so later experiment changes do not switch which investment view
     * is used.
     */
    private val experimentEnabled = experimentProviderApi.enabledNow(FlowType.CURRENT_INVESTMENT).enabled
        || experimentProviderApi.enabledNow(FlowType.AI_STRATEGY).enabled

    /**
     * While robot work is visible, exactly one of these two flows is true; both are false
     * otherwise.
     */
    private val currentInvestmentIsVisible: Flow<Boolean> = robotWorkVisible.transform { emit(it && !experimentEnabled) }
    private val newCurrentInvestmentIsVisible: Flow<Boolean> = robotWorkVisible.transform { emit(it && experimentEnabled) }

    private val activeRobotConnectingIsVisible: Flow<Boolean> = combineTransform(
        robotWorkVisible,
        investmentStateProvider.state(),
    ) { isRobotWork, state ->
        val isVisible = isRobotWork && experimentEnabled &&
            (
                state is CurrentInvestmentActiveState.Loading
                    || state is CurrentInvestmentActiveState.Error
                )
        // A visible state is emitted once, a hidden one twice
        repeat(if (isVisible) 1 else 2) {
            emit(isVisible)
        }
    }

    /**
     * True only while robot work is visible and the current indicator id is "indicator_ai".
     */
    private val activeRobotAIIsVisible: Flow<Boolean> = combine(
        robotWorkVisible,
        currentIndicatorProvider.indicatorFlow,
    ) { isRobotWork, indicator ->
        isRobotWork && indicator.name == "indicator_ai"
    }

    /**
     * The footer flow is never updated, so the footer always stays visible.
     */
    override val viewsVisibility = CommonViewsVisibilityData(
        currentInvestmentIsVisible = currentInvestmentIsVisible,
        newCurrentInvestmentIsVisible = newCurrentInvestmentIsVisible,
        accountSelectionIsVisible = robotTradingVisible,
        tradingOptionsIsVisible = investmentVisible,
        tradingAssetSelectionIsVisible = aiStrategyVisible,
        tradingIndicatorSelectionIsVisible = indicatorVisible,
        riskManagementIsVisible = chartVisible,
        tradingStrategiesIsVisible = tradeButtonVisible,
        startTradingBtnIsVisible = statusVisible,
        currentInvestmentDivIsVisible = bannerVisible,
        accountSelectionDivIsVisible = workBannerVisible,
        riskManagementDivIsVisible = robotControlsVisible,
        tradingStrategiesDivIsVisible = progressVisible,
        dividerUnderFooterIsVisible = stopButtonVisible,
        dividerUnderFooterBigIsVisible = startButtonVisible,
        footerIsVisible = MutableStateFlow(true),
        realAccountActivationIsVisible = hintVisible,
        realAccountActivationDivIsVisible = placeholderVisible,
        robotWorkBannerIsVisible = robotWorkBannerIsVisible,
        activeRobotConnectingIsVisible = activeRobotConnectingIsVisible,
        activeRobotAIIsVisible = activeRobotAIIsVisible,
    )

    /**
     * Suspends while collecting the state flow, so the caller must run it in its own coroutine.
     */
    override suspend fun observeRobotScreen() {
        robotScreenState.state().collect { state ->
            when (state) {
                // The placeholder is cleared, then the layout is chosen by isFirstSessionDone.
                RobotAccessStateProvider.State.HasAccess -> {
                    robotWorkVisible.value = true
                    robotBannerEnabled.value = true
                    placeholderVisible.updateIfChanged(false)
                    when {
                        appDataRepository.isFirstSessionDone -> showAuth()
                        else -> showFirstSession()
                    }
                }
                // Trading stops before the views change. hideAllViews also clears the placeholder,
                // so showPlaceholder must come after it.
                RobotAccessStateProvider.State.NoAccess -> {
                    robotTrading.stop()
                    robotWorkVisible.value = false
                    robotBannerEnabled.value = false
                    hideAllViews()
                    showPlaceholder()
                }
                RobotAccessStateProvider.State.NotAuthorized -> {
                    robotTrading.stop()
                    robotWorkVisible.value = false
                    robotBannerEnabled.value = false
                    hideAllViews()
                    showPlaceholder()
                }
                // Only turns progress on; every other view keeps its current value. NoData changes
                // nothing.
                RobotAccessStateProvider.State.IndicatorLoading -> showProgress()
                RobotAccessStateProvider.State.NoData -> Unit
            }
        }
    }

    /**
     * Resets every view flag except robotWorkVisible and robotBannerEnabled, which callers set
     * themselves.
     */
    private fun hideAllViews() {
        robotTradingVisible.updateIfChanged(false)
        investmentVisible.updateIfChanged(false)
        aiStrategyVisible.updateIfChanged(false)
        indicatorVisible.updateIfChanged(false)
        chartVisible.updateIfChanged(false)
        tradeButtonVisible.updateIfChanged(false)
        statusVisible.updateIfChanged(false)
        bannerVisible.updateIfChanged(false)
        workBannerVisible.updateIfChanged(false)
        robotControlsVisible.updateIfChanged(false)
        progressVisible.updateIfChanged(false)
        stopButtonVisible.updateIfChanged(false)
        startButtonVisible.updateIfChanged(false)
        hintVisible.updateIfChanged(false)
        placeholderVisible.updateIfChanged(false)
    }

    /**
     * The hint and start button appear, and trading, investment and AI strategy stay hidden.
     */
    private fun showFirstSession() {
        workBannerVisible.updateIfChanged(true)
        robotControlsVisible.updateIfChanged(true)
        startButtonVisible.updateIfChanged(true)
        hintVisible.updateIfChanged(true)
        progressVisible.updateIfChanged(false)
        investmentVisible.updateIfChanged(false)
        robotTradingVisible.updateIfChanged(false)
        aiStrategyVisible.updateIfChanged(false)
    }

    /**
     * The work banner and placeholder keep whatever values they already had.
     */
    private fun showAuth() {
        robotControlsVisible.updateIfChanged(true)
        progressVisible.updateIfChanged(false)
        hintVisible.updateIfChanged(false)
        investmentVisible.updateIfChanged(true)
        robotTradingVisible.updateIfChanged(true)
        aiStrategyVisible.updateIfChanged(true)
        // The start button (its data flow's place is statusVisible's)
        statusVisible.updateIfChanged(true)
        // The strategy part (tradeButtonVisible's place): only hideAllViews set it, so it never showed
        tradeButtonVisible.updateIfChanged(true)
        // The risk-management part (chartVisible's place): likewise only hideAllViews set it
        chartVisible.updateIfChanged(true)
    }

    private fun showPlaceholder() {
        progressVisible.updateIfChanged(false)
        placeholderVisible.updateIfChanged(true)
    }

    private fun showProgress() {
        progressVisible.updateIfChanged(true)
    }
}

private fun MutableStateFlow<Boolean>.updateIfChanged(newValue: Boolean) {
    if (value != newValue) {
        value = newValue
    }
}
