/*
 * States of the stories screen. OpenBlock uses "stories" as its storyName when none is given.
 */
package unnamed

sealed class StoriesState {
    object Close: StoriesState()
    class StoriesLoaded(val stories: List<StoriesData>): StoriesState()
    class StoryDismissed(val story: Story): StoriesState()
    class StoryShown(val story: Story, val stories: List<StoriesData>, val index: Int): StoriesState()
    class OpenBlock(val blockName: String,
                    val storyName: String = "stories"): StoriesState()
}
