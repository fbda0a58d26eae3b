package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow

internal class ShownStoriesRepository(
    private val repository: PreferencesRepository
) : ShownStoriesUseCase {

    private val storyKey = object : PreferenceDefinition<Set<String>> {
        override val key: Preferences.Key<Set<String>> = stringSetPreferencesKey("SHOWN_STORIES")
        override val preferenceName: String get() = "SHOWN_STORIES"
    }

    /**
     * Set addition keeps each block id once, so marking a block shown twice has no further effect.
     */
    override suspend fun invoke(action: StoryBlockAction) =
        repository.update(storyKey, emptySet()) { shownStories -> shownStories + action.storiesIds }

    /**
     * Emits an empty set until any story has been stored.
     */
    override val value: Flow<Set<String>> = repository.observe(storyKey, emptySet())

}
