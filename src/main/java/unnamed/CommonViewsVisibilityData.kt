package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Groups the visibility flows for the shared views of one screen. Most are writable
 * MutableStateFlow, the rest are read-only flows. copy() is shallow, so a
 * copy shares the same flow objects and the same state.
 */
data class CommonViewsVisibilityData(
    val currentInvestmentIsVisible: Flow<Boolean>,
    val newCurrentInvestmentIsVisible: Flow<Boolean>,
    val accountSelectionIsVisible: MutableStateFlow<Boolean>,
    val tradingOptionsIsVisible: MutableStateFlow<Boolean>,
    val tradingAssetSelectionIsVisible: MutableStateFlow<Boolean>,
    val tradingIndicatorSelectionIsVisible: MutableStateFlow<Boolean>,
    val riskManagementIsVisible: MutableStateFlow<Boolean>,
    val tradingStrategiesIsVisible: MutableStateFlow<Boolean>,
    val startTradingBtnIsVisible: MutableStateFlow<Boolean>,
    val currentInvestmentDivIsVisible: MutableStateFlow<Boolean>,
    val accountSelectionDivIsVisible: MutableStateFlow<Boolean>,
    val riskManagementDivIsVisible: MutableStateFlow<Boolean>,
    val tradingStrategiesDivIsVisible: MutableStateFlow<Boolean>,
    val dividerUnderFooterIsVisible: MutableStateFlow<Boolean>,
    val footerIsVisible: MutableStateFlow<Boolean>,
    val dividerUnderFooterBigIsVisible: MutableStateFlow<Boolean>,
    val realAccountActivationIsVisible: MutableStateFlow<Boolean>,
    val realAccountActivationDivIsVisible: MutableStateFlow<Boolean>,
    val robotWorkBannerIsVisible: Flow<Boolean>,
    val activeRobotConnectingIsVisible: Flow<Boolean>,
    val activeRobotAIIsVisible: Flow<Boolean>
)
