package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Each value passed in rebuilds the whole indicator list from `indicators`.
 */
class CombinedIndicatorsCollector(
    private val flows: Array<Flow<Pair<IndicatorSettings<*>, String>>>,
    private val indicators: List<IndicatorDescriptor>,
    private val indicatorProvider: RobotIndicatorProvider
) : Flow<Unit> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Unit>) {
        // For each indicator, param is the setting of the first pair whose id matches, or null
        // when none does.
        Mp4BoxParser.runSuspending(
            { arrayOfNulls<Pair<IndicatorSettings<*>, String>>(flows.size) },
            { flow, value ->
                val indicators = indicators.map { indicator ->
                    IndicatorWithParams(
                        indicator = indicator,
                        param = value.firstOrNull { pair -> pair.second == indicator.id }?.let { it.first },
                        indicatorExperimentParam = indicatorProvider.oldIndicatorExperiment.isEnabled()
                    )
                }
                // Set before emit, so a collector sees the updated list when Unit arrives.
                indicatorProvider.readyState.value = indicators
                flow.emit(Unit)
            },
            collector,
            *flows
        )
    }
}
