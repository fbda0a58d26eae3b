/*
 * Turns each set of viewed story IDs into the cover list. On every emission it reads the feature
 * flag's current value, drops the first cover while the flag is on, and marks a cover viewed when
 * the ID at its position is in the set.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ShownStoriesCollector(
    private val collector: FlowCollector<List<ListItem>>,
    private val repository: StoriesRepositoryBase
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        val shownIds = value
        val startWithTutorialFlag = repository.featureFlagValueManager.enabledFlow.first()
        collector.emit(
            repository.covers.mapIndexedNotNull { index, cf ->
                // The first cover is left out while the flag is on
                if (index == 0 && startWithTutorialFlag) {
                    null
                } else {
                    ListItem(
                        id = cf.id,
                        backgroundUrl = cf.backgroundUrl,
                        isViewed = shownIds.contains(repository.storiesIdsProvider.getId(index)),
                        nameId = cf.nameId
                    )
                }
            }
        )
    }
}
