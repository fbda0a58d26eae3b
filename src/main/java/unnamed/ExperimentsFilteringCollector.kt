package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ExperimentsFilteringCollector(
    private val collector: FlowCollector<Map<String, ExperimentResult>>,
    private val provider: ExperimentsProvider,
) : FlowCollector<Unit> {

    /**
     * Emits even when the snapshot is empty, for example while every experiment is still Loading.
     */
    override suspend fun emit(value: Unit) {
        // Only experiments that already have a final result are passed on
        val result = provider.experimentResults.filterValues { expResult ->
            expResult is ExperimentResult.Enabled || expResult == ExperimentResult.Disabled
        }
        // filterValues builds a new map, so downstream never holds the live concurrent map.
        collector.emit(result)
    }
}
