/*
 * Turns the robot screen's access state into visibility flows for its shared views.
 * observeRobotScreen collects RobotAccessStateProvider states and writes the private
 * MutableStateFlow flags through hideAllViews, showFirstSession, showAuth, showPlaceholder and
 * showProgress. robotWorkVisible and robotBannerEnabled feed derived flows that also combine
 * experiment flags, the investment state, the current indicator and the banner provider.
 * viewsVisibility hands all of these to the UI as one CommonViewsVisibilityData. Until
 * observeRobotScreen receives a state, every flag stays false apart from the footer.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.transform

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

    /**
     * Drives the four derived investment and indicator flows. Only observeRobotScreen changes it:
     * true on HasAccess, false on NoAccess or NotAuthorized.
     */
    private val robotWorkVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val accountSelectionVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val tradingOptionsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val tradingAssetSelectionVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val tradingIndicatorSelectionVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val riskManagementVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val tradingStrategiesVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val startTradingBtnVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val currentInvestmentDivVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val accountSelectionDivVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val riskManagementDivVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val tradingStrategiesDivVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val dividerUnderFooterVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val dividerUnderFooterBigVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val realAccountActivationVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val realAccountActivationDivVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Gates the banner flow separately from robotWorkVisible, though observeRobotScreen sets both
     * together.
     */
    private val robotBannerEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * False whenever either input is false, without calling isShowUseCase. Otherwise the lambda
     * suspends until isShow() completes and takes its final value; last() throws
     * NoSuchElementException if that flow completes empty. distinctUntilChanged drops repeats, so
     * banner toggles while the robot is disabled yield a single false.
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
     * Read once through enabledNow when the controller is built, so later experiment changes do
     * not reach the flows below. It is true if either the current investment or the AI strategy
     * flow is enabled.
     */
    private val experimentEnabled = experimentProviderApi.enabledNow(FlowType.CURRENT_INVESTMENT).enabled
        || experimentProviderApi.enabledNow(FlowType.AI_STRATEGY).enabled

    /**
     * With robotWorkVisible true, exactly one of these two flows is true, chosen by
     * experimentEnabled; with it false, both are false. transform emits one value per upstream
     * value.
     */
    private val currentInvestmentIsVisible: Flow<Boolean> = robotWorkVisible.transform { emit(it && !experimentEnabled) }
    private val newCurrentInvestmentIsVisible: Flow<Boolean> = robotWorkVisible.transform { emit(it && experimentEnabled) }

    /**
     * Recomputed whenever either input emits. For example, robot work on, experiment on and a
     * Loading or Error state give true; any other state, or robot work off, gives false.
     */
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
     * True only while robot work is on and the current indicator's name equals indicator_ai.
     * Without distinctUntilChanged, each new indicator emission passes through even when the
     * result repeats.
     */
    private val activeRobotAIIsVisible: Flow<Boolean> = combine(
        robotWorkVisible,
        currentIndicatorProvider.indicatorFlow,
    ) { isRobotWork, indicator ->
        isRobotWork && indicator.name == "indicator_ai"
    }

    /**
     * The footer flow is created here with true, and nothing in this class changes it.
     */
    override val viewsVisibility = CommonViewsVisibilityData(
        currentInvestmentIsVisible = currentInvestmentIsVisible,
        newCurrentInvestmentIsVisible = newCurrentInvestmentIsVisible,
        accountSelectionIsVisible = accountSelectionVisible,
        tradingOptionsIsVisible = tradingOptionsVisible,
        tradingAssetSelectionIsVisible = tradingAssetSelectionVisible,
        tradingIndicatorSelectionIsVisible = tradingIndicatorSelectionVisible,
        riskManagementIsVisible = riskManagementVisible,
        tradingStrategiesIsVisible = tradingStrategiesVisible,
        startTradingBtnIsVisible = startTradingBtnVisible,
        currentInvestmentDivIsVisible = currentInvestmentDivVisible,
        accountSelectionDivIsVisible = accountSelectionDivVisible,
        riskManagementDivIsVisible = riskManagementDivVisible,
        tradingStrategiesDivIsVisible = tradingStrategiesDivVisible,
        dividerUnderFooterIsVisible = dividerUnderFooterVisible,
        dividerUnderFooterBigIsVisible = dividerUnderFooterBigVisible,
        footerIsVisible = MutableStateFlow(true),
        realAccountActivationIsVisible = realAccountActivationVisible,
        realAccountActivationDivIsVisible = realAccountActivationDivVisible,
        robotWorkBannerIsVisible = robotWorkBannerIsVisible,
        activeRobotConnectingIsVisible = activeRobotConnectingIsVisible,
        activeRobotAIIsVisible = activeRobotAIIsVisible,
    )

    /**
     * Suspends for as long as the state flow keeps emitting and handles each state in order. None
     * of the flags change until this is called from a coroutine.
     */
    override suspend fun observeRobotScreen() {
        robotScreenState.state().collect { state ->
            when (state) {
                // realAccountActivationDivVisible is cleared, then the layout is chosen by
                // isFirstSessionDone.
                RobotAccessStateProvider.State.HasAccess -> {
                    robotWorkVisible.value = true
                    robotBannerEnabled.value = true
                    realAccountActivationDivVisible.updateIfChanged(false)
                    when {
                        // isFirstSessionDone is read again on every HasAccess emission, so a later
                        // emission can switch between the two layouts.
                        appDataRepository.isFirstSessionDone -> showAuth()
                        else -> showFirstSession()
                    }
                }
                // Trading stops before the views change. hideAllViews also clears
                // realAccountActivationDivVisible, so showPlaceholder must come after it.
                RobotAccessStateProvider.State.NoAccess -> {
                    // The same steps as NotAuthorized below, in the same order.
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
                // Only turns tradingStrategiesDivVisible on; every other view keeps its current value.
                // NoData changes nothing.
                RobotAccessStateProvider.State.IndicatorLoading -> showProgress()
                RobotAccessStateProvider.State.NoData -> Unit
            }
        }
    }

    /**
     * Sets every view flag false but leaves robotWorkVisible and robotBannerEnabled to the caller,
     * which clears them first.
     */
    private fun hideAllViews() {
        accountSelectionVisible.updateIfChanged(false)
        tradingOptionsVisible.updateIfChanged(false)
        tradingAssetSelectionVisible.updateIfChanged(false)
        tradingIndicatorSelectionVisible.updateIfChanged(false)
        riskManagementVisible.updateIfChanged(false)
        tradingStrategiesVisible.updateIfChanged(false)
        startTradingBtnVisible.updateIfChanged(false)
        currentInvestmentDivVisible.updateIfChanged(false)
        accountSelectionDivVisible.updateIfChanged(false)
        riskManagementDivVisible.updateIfChanged(false)
        tradingStrategiesDivVisible.updateIfChanged(false)
        dividerUnderFooterVisible.updateIfChanged(false)
        dividerUnderFooterBigVisible.updateIfChanged(false)
        realAccountActivationVisible.updateIfChanged(false)
        realAccountActivationDivVisible.updateIfChanged(false)
    }

    /**
     * realAccountActivationVisible and dividerUnderFooterBigVisible turn on, and accountSelectionVisible,
     * tradingOptionsVisible and tradingAssetSelectionVisible stay off.
     */
    private fun showFirstSession() {
        // Flags it does not set, such as startTradingBtnVisible, tradingStrategiesVisible and
        // riskManagementVisible, keep the values an earlier showAuth left. No hideAllViews runs
        // between two HasAccess states.
        accountSelectionDivVisible.updateIfChanged(true)
        riskManagementDivVisible.updateIfChanged(true)
        dividerUnderFooterBigVisible.updateIfChanged(true)
        realAccountActivationVisible.updateIfChanged(true)
        tradingStrategiesDivVisible.updateIfChanged(false)
        tradingOptionsVisible.updateIfChanged(false)
        accountSelectionVisible.updateIfChanged(false)
        tradingAssetSelectionVisible.updateIfChanged(false)
    }

    /**
     * accountSelectionDivVisible and realAccountActivationDivVisible keep whatever values they
     * already had.
     */
    private fun showAuth() {
        // dividerUnderFooterBigVisible is also left alone, so it stays on if showFirstSession ran
        // on an earlier HasAccess.
        riskManagementDivVisible.updateIfChanged(true)
        tradingStrategiesDivVisible.updateIfChanged(false)
        realAccountActivationVisible.updateIfChanged(false)
        tradingOptionsVisible.updateIfChanged(true)
        accountSelectionVisible.updateIfChanged(true)
        tradingAssetSelectionVisible.updateIfChanged(true)
        // The start trading button
        startTradingBtnVisible.updateIfChanged(true)
        // The trading strategies part: only hideAllViews set it, so it never showed
        tradingStrategiesVisible.updateIfChanged(true)
        // The risk-management part: likewise only hideAllViews set it
        riskManagementVisible.updateIfChanged(true)
    }

    /**
     * The only place where realAccountActivationDivVisible becomes true.
     */
    private fun showPlaceholder() {
        tradingStrategiesDivVisible.updateIfChanged(false)
        realAccountActivationDivVisible.updateIfChanged(true)
    }

    private fun showProgress() {
        tradingStrategiesDivVisible.updateIfChanged(true)
    }
}

/**
 * Writes only when the value differs. MutableStateFlow already skips equal values, so collectors
 * see the same emissions as with a plain assignment.
 */
private fun MutableStateFlow<Boolean>.updateIfChanged(newValue: Boolean) {
    if (value != newValue) {
        value = newValue
    }
}
