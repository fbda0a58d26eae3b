package unnamed

import kotlinx.coroutines.flow.Flow

/** Records which story blocks the user has seen; [value] is the set of their ids. */
interface ShownStoriesUseCase {
    val value: Flow<Set<String>>

    suspend operator fun invoke(action: StoryBlockAction)
}

/** Marks the blocks with these ids as shown. */
data class StoryBlockAction(val storiesIds: List<String>)
