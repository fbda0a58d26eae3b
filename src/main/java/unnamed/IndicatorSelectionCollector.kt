package unnamed

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

class IndicatorSelectionCollector<T>(
    val eventHandler: IndicatorsViewModelBase
) : FlowCollector<IndicatorState> {

    override suspend fun emit(p: IndicatorState) {
        when (p) {
            is IndicatorState.Initial -> eventHandler.onShowDetailsClick(p.indicator)
            is IndicatorState.Active -> {
                val indicatorName = p.indicator.name
                // Tracking depends on the experiment; the selection closes either way.
                if (eventHandler.experiment.isEnabled()) {
                    eventHandler.analytics.track(
                        AnalyticsEvent.INDICATOR,
                        IndicatorProperty(indicatorName.uppercase(Locale.ROOT))
                    )
                }
                eventHandler.closeSelection()
            }
            is IndicatorState.Flagged -> {
                // A flagged state closes the selection only when enabled; otherwise nothing
                // happens.
                if (p.enabled) {
                    eventHandler.closeSelection()
                }
            }
        }
    }
}
