/*
 * Exposes a state flow of nullable results as a flow of UI models. Each collection subscribes to
 * the source and maps every value through a new StubResultsMapCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StubResultsMappedFlow(
    private val sourceFlow: StateFlow<StubResultData?>,
    private val dataProvider: StubResultsDataProvider,
) : Flow<StubResultsUiModel> {

    override suspend fun collect(collector: FlowCollector<StubResultsUiModel>) {
        sourceFlow.collect(
            StubResultsMapCollector(
                collector = collector,
                stubResultsDataProvider = dataProvider,
            )
        )
    }
}
