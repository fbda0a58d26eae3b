/*
 * Cold flow that, on each collection, collects the shown-ID upstream and maps every emitted set to
 * the cover list.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShownStoriesFlow(
    private val upstream: Flow<Set<String>>,
    private val repository: StoriesRepositoryBase
) : Flow<List<ListItem>> {
    override suspend fun collect(collector: FlowCollector<List<ListItem>>) {
        upstream.collect(ShownStoriesCollector(collector, repository))
    }
}
