/*
 * Turns each emitted IndicatorState2 into a call on IndicatorsViewModelBase. Initial opens the
 * indicator's details. Active sends an analytics action, but only while the experiment is enabled,
 * and then closes the selection. Flagged closes the selection only when its enabled flag is set.
 */
package unnamed

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

class IndicatorSelectionCollector(
    val eventHandler: IndicatorsViewModelBase
) : FlowCollector<IndicatorState2> {

    override suspend fun emit(state: IndicatorState2) {
        when (state) {
            is IndicatorState2.Initial -> eventHandler.onShowDetailsClick(state.indicator)
            is IndicatorState2.Active -> {
                val indicatorName = state.indicator.name
                if (eventHandler.experiment.enabled) {
                    // The name is uppercased with Locale.ROOT so the property does not depend on
                    // the device locale, e.g. "abc" is sent as "ABC".
                    eventHandler.analytics.sendAction(
                        AnalyticsEvent.INDICATOR,
                        IndicatorProperty(indicatorName.uppercase(Locale.ROOT))
                    )
                }
                eventHandler.closeSelection()
            }
            is IndicatorState2.Flagged -> {
                if (state.enabled) {
                    eventHandler.closeSelection()
                }
            }
        }
    }
}
