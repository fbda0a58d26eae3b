package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The stories player: blocks of stories shown one story at a time with a progress timer.
 * [currentStoryIndex] is the block on screen, [storyIndex] the story inside it.
 */
interface StoriesContract {
    val currentStoryIndex: StateFlow<Int>
    val currentStory: StateFlow<Story>
    val storyIndex: StateFlow<Int>

    /** Emits the last story when the last block has been watched to its end. */
    val eventState: SharedFlow<Story>

    /** Share of the current story's time gone, 0..1. */
    val progress: StateFlow<Float>

    /** Emits after every [cancel]: the stories are over. */
    val resumeEventsFlow: SharedFlow<Unit>

    fun pause()
    fun resume()
    fun next()
    fun previous()
    fun getStories(): List<StoriesData>
    fun setStories(size: Int, stories: List<StoriesData>)

    /** The timer runs in [scope]; nothing runs before a scope is bound. */
    fun bindScope(scope: CoroutineScope)
    fun seekToStory(index: Int)
    fun cancel()
}
