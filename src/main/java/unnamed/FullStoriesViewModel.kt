package unnamed

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the full-screen stories: one pager page per block of [storiesManager]. The pager
 * follows the block the player is on (a step to the next block as [nextPageEvents], any other
 * move as [currentPage]); a swipe moves the player. The screen closes when the player is cancelled,
 * by the cross or after the last story.
 */
class FullStoriesViewModel(
    val storiesManager: StoriesContract,
    private val router: Router,
) : BaseViewModel(), PagerViewModel, StoryClickListener {

    private val nextPages = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val nextPageEvents: Flow<Unit> = nextPages

    /** Starts at the block the player was set to before the screen opened (a story card's block). */
    private val page = MutableStateFlow(storiesManager.currentStoryIndex.value)
    val currentPage: Flow<Int> = page

    /** The story on screen, for the page that shows its block. */
    val storyStates: Flow<Story> = storiesManager.currentStory

    val progress: Flow<Float> = storiesManager.progress

    /** The block the pager shows, so a move the pager made itself is not sent back to it. */
    private var shownPage = storiesManager.currentStoryIndex.value

    override val pageTracker = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            shownPage = position
            page.value = position
            storiesManager.seekToStory(position)
        }
    }

    /**
     * Runs the player's timer in [scope] and follows it there: its block moves go to the pager
     * and its end closes the screen. [type] is the set of stories on screen.
     */
    fun initLifecycleStateTracker(scope: CoroutineScope, type: ActivationType) {
        storiesManager.bindScope(scope)
        scope.launch {
            storiesManager.currentStoryIndex.collect { index ->
                if (index == shownPage) return@collect
                if (index == shownPage + 1) nextPages.emit(Unit) else page.value = index
                shownPage = index
            }
        }
        scope.launch { storiesManager.resumeEventsFlow.collect { router.exit() } }
    }

    fun pauseStories() = storiesManager.pause()

    fun resumeStories() = storiesManager.resume()

    /** The screen is on top: the story's time runs. */
    fun onStoriesShown() = storiesManager.resume()

    override fun onPagerIdle() = storiesManager.resume()

    override fun onPagerDragging() = storiesManager.pause()

    override fun onNextStoryClick() = storiesManager.next()

    override fun onPreviousStoryClick() = storiesManager.previous()

    override fun onCloseClick() = storiesManager.cancel()
}
