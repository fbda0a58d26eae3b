/*
 * Emits indicator lists to the collector twice. The first is the plain createIndicators result.
 * The second is led by either the AI robot or the summary indicator, chosen by whether AI_STRATEGY
 * is enabled right now, followed by the indicators.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class IndicatorsDataStreamCoroutine(
    val repository: IndicatorCatalog
) {
    suspend operator fun invoke(flow: FlowCollector<List<IndicatorDescriptor>>) {
        val fastData = repository.createIndicators()
        flow.emit(fastData)
        val isRobotExperimentEnabled = repository.experimentsProvider
            .enabledNow(FlowType.AI_STRATEGY).enabled

        val result = buildList {
            add(
                if (isRobotExperimentEnabled) {
                    repository.createAiRobotIndicator()
                } else {
                    repository.createSummaryIndicator()
                }
            )
            // The indicators are created again for the second emission.
            addAll(repository.createIndicators())
        }
        flow.emit(result)
    }
}
