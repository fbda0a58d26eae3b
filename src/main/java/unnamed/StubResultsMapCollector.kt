/*
 * Maps each nullable result from upstream through the data provider and passes the resulting UI
 * model downstream, with one emit per value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class StubResultsMapCollector(
    private val collector: FlowCollector<StubResultsUiModel>,
    private val stubResultsDataProvider: StubResultsDataProvider,
) : FlowCollector<StubResultData?> {

    override suspend fun emit(value: StubResultData?) {
        val mappedValue = stubResultsDataProvider.map(value)
        collector.emit(mappedValue)
    }
}
