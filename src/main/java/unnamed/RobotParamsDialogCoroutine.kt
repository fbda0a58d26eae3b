/*
 * Prepares the robot parameters dialog. A running robot is refreshed first. Then the first
 * indicator from the flow and the current trading asset are taken and applied together with the
 * back-dated default parameters.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

private suspend fun SetRobotParametersDialogProviderBase.robotParamsDialogCoroutine(
    indicatorsWithDefaultFlow: Flow<IndicatorWithParams?>,
    indicatorParams: MutableStateFlow<TradingAsset>,
    backDatedDefaultParams: IndicatorParam
) {
    if (robotTrading.isRunning.value) {
        robotTrading.refresh(true)
    }

    // firstOrNull suspends until the flow emits. It gives null for an empty flow or for a null
    // first value.
    val selectedIndicator = indicatorsWithDefaultFlow.firstOrNull()
    // A StateFlow always holds a value, so this returns the current asset at once.
    val selectedTradingAsset = indicatorParams.firstOrNull()

    applyIndicatorSelection(
        selectedIndicator,
        selectedTradingAsset,
        backDatedDefaultParams
    )
}
