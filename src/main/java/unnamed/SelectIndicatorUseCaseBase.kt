/*
 * Applies a chosen indicator unless the user may not use it, and broadcasts the outcome on
 * stateFlow. If the key matches the last current key, only a Flagged event is emitted. Otherwise a
 * user whose isUserEnabled is false gets Initial (hidden) in two cases: under the pro experiment
 * when the indicator is PRO tier, or otherwise when the key is in BLOCKED_INDICATORS. All other
 * cases select the indicator with a timeout and emit Active.
 */
package unnamed

import com.api.core.backend.repositories.experiments.models.FeatureFlag
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.asSharedFlow

class SelectIndicatorUseCaseBase(
    private val indicatorUseCase: IndicatorUseCase,
    private val featureFlagValueManager: FeatureFlagValueManager,
) : SelectIndicatorUseCase {

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until every current collector takes the event.
     */
    private val eventFlow = MutableSharedFlow<IndicatorState2>()
    override val stateFlow: SharedFlow<IndicatorState2> = eventFlow.asSharedFlow()

    override suspend fun selectIndicator(indicator: IndicatorDescriptor, flagged: Boolean) {
        if (indicatorWasChanged(indicator).not()) {
            eventFlow.emit(IndicatorState2.Flagged(flagged, indicator))
            return
        }
        val indicatorKey = indicator.key
        val availability = indicator.availability
        val shouldHide =
            if (featureFlagValueManager.ffLocalExperiment.isPro()) {
                val conversionStatus = featureFlagValueManager.appData.isUserEnabled.value
                !conversionStatus && availability == IndicatorTier.PRO
            } else {
                featureFlagValueManager.appData.isUserEnabled.value
                    .not() && featureFlagValueManager.featureFlagsProvider.getFlagValue<List<String>>(FeatureFlag.BLOCKED_INDICATORS)
                    ?.contains(indicatorKey) ?: false
            }
        if (shouldHide) {
            eventFlow.emit(IndicatorState2.Initial(indicator))
        } else {
            // Active is emitted only after this selection call returns.
            indicatorUseCase.selectWithTimeout(indicator)
            eventFlow.emit(IndicatorState2.Active(indicator))
        }
    }

    private suspend fun indicatorWasChanged(indicator: IndicatorDescriptor): Boolean {
        // last() collects the whole flow, so this suspends until it completes; an empty flow
        // throws NoSuchElementException.
        return indicatorUseCase.currentIndicatorKeys().last() != indicator.key
    }
}
