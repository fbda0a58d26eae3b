package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Each value passed in rebuilds the whole indicator list from `indicators`.
 */
internal class CombinedIndicatorsCollector(
    private val flows: Array<Flow<Pair<IndicatorUseCase2, IndicatorParam>>>,
    private val indicators: List<IndicatorDescriptor>,
    private val indicatorProvider: RobotIndicatorProvider
) : Flow<Unit> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Unit>) {
        // For each indicator, params are those of the first pair whose use case is this indicator's,
        // or null when none is.
        combine(*flows) { value ->
                val indicators = indicators.map { indicator ->
                    IndicatorWithParams(
                        indicator = indicator,
                        params = value.firstOrNull { pair -> pair.first.indicatorName == indicator.name }?.let { it.second },
                        showButtons = indicatorProvider.oldIndicatorExperiment.isEnabled()
                    )
                }
                // Set before emit, so a collector sees the updated list when Unit arrives.
                indicatorProvider.readyState.value = indicators
        }.collect(collector)
    }
}
