/*
 * Plays blocks of stories as a timed slideshow. setStories loads the blocks, and a timer coroutine
 * on the bound scope raises progress and calls next when a story's time runs out. next, previous
 * and seekToStory move within a block or across blocks. currentBlock holds the active BlockState,
 * whose mutable index is the story position, and blockIndex holds the block position. bindScope
 * must be called for timers and scope events to run, because each scope?.launch is skipped while
 * the scope is null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

class StoriesProviderBase(
    private val storiesIdsProvider: StoriesIdsProvider,
    private val shownStoriesUseCase: ShownStoriesUseCase,
    private val storiesTypeProvider: ActivationTypeSource
) : StoriesContract {

    private val storiesState = MutableStateFlow<List<BlockState>>(emptyList())

    private val currentBlock = MutableStateFlow(BlockState(StoriesData.EMPTY))

    private val blockIndex = MutableStateFlow(0)
    /**
     * The block position is what is published as currentStoryIndex.
     */
    override val currentStoryIndex: MutableStateFlow<Int> = blockIndex

    override val currentStory = MutableStateFlow(Story())

    private val blockProgress = MutableStateFlow(0)
    /**
     * The story position within the block; updateCurrentStory copies it from the block's index.
     */
    override val storyIndex: MutableStateFlow<Int> = blockProgress

    private val eventFlow = MutableSharedFlow<Story>()
    override val eventState: SharedFlow<Story> = eventFlow.asSharedFlow()

    override val progress = MutableStateFlow(0f)

    private val resumeEvents = MutableSharedFlow<Unit>()
    override val resumeEventsFlow: MutableSharedFlow<Unit>
        get() = resumeEvents

    private var scope: CoroutineScope? = null
    private var timerJob: Job? = null

    /**
     * While true, the timer keeps ticking but does not count time; restartTimer sets it back to
     * false.
     */
    internal val isLoading = MutableStateFlow(false)

    override fun pause() {
        isLoading.value = true
    }

    override fun resume() {
        isLoading.value = false
    }

    override fun next() {
        // At a block's last story, playback moves to the next block, or it ends through cancel
        // when no block follows.
        if (isOnLastStoryInBlock()) {
            if (currentStoryIndex.value != getStories().lastIndex) {
                shiftBlockIndex(1)
                restartTimer()
            } else {
                cancel()
            }
        } else {
            // The index lives on the BlockState object, so this assignment emits nothing;
            // restartTimer then copies it into storyIndex and currentStory.
            currentBlock.value.index = currentBlock.value.index + 1
            restartTimer()
        }
    }

    override fun previous() {
        val index = currentBlock.value.data.stories.indexOf(currentStory.value)

        // The first story of a block steps back a block; on the first block it only restarts the
        // current story.
        if (index == 0) {
            previousBlock()
        } else {
            currentBlock.value.index = currentBlock.value.index - 1
            restartTimer()
        }
    }

    override fun getStories(): List<StoriesData> {
        return storiesState.value.map { it.data }.toList()
    }

    override fun setStories(size: Int, stories: List<StoriesData>) {
        // If size is larger than the list, all blocks are kept.
        val newStories = stories.take(size)

        // The report runs on GlobalScope, so cancelling the bound scope does not stop it.
        GlobalScope.launch {
            shownStoriesUseCase(
                StoryBlockAction(
                    storiesIds = storiesIdsProvider.updateStories(size)
                )
            )
        }

        storiesState.value = newStories.map { BlockState(it) }

        blockIndex.value = 0

        // Requires at least one block, since index 0 is read from the new list.
        currentBlock.value = storiesState.value[currentStoryIndex.value]

        updateCurrentStory()

        progress.value = 0f
    }

    override fun bindScope(scope: CoroutineScope) {
        timerJob?.cancel()
        this@StoriesProviderBase.scope = scope
        restartTimer()
    }

    override fun seekToStory(index: Int) {
        // Moves one block per pass: seeking from 0 to 2 calls shiftBlockIndex twice, and seeking
        // from 2 to 0 calls previousBlock twice.
        while (true) {
            if (index == currentStoryIndex.value) break

            if (index > currentStoryIndex.value) {
                if (currentStoryIndex.value != getStories().lastIndex) {
                    shiftBlockIndex(1)
                    restartTimer()
                } else {
                    cancel()
                }
            } else {
                previousBlock()
            }
        }
    }

    override fun cancel() {
        // The current story is emitted on eventState only when the last story of the last block
        // was reached, and the check runs before the state below is cleared.
        if ((currentStoryIndex.value == getStories().lastIndex) && isOnLastStoryInBlock()) {

            scope?.launch {
                eventFlow.emit(currentStory.value)
            }
        }

        timerJob?.cancel()
        storiesState.value = emptyList()
        currentBlock.value = BlockState(StoriesData.EMPTY)
        currentStory.value = Story()

        progress.value = 0f
        scope?.launch { resumeEvents.emit(Unit) }
    }


    private fun isOnLastStoryInBlock(): Boolean {
        return storyIndex.value == currentBlock.value.data.stories.lastIndex
    }

    /**
     * Example for ACTIVATION: there are 500 ticks of 10 ms before 5000 ms is reached, and each
     * tick adds 0.002 to progress. For other types there are 600 ticks of 100 ms, each adding
     * about 0.00167.
     */
    private fun restartTimer() {
        updateCurrentStory()
        timerJob?.cancel()
        timerJob = scope?.launch(Dispatchers.Default) {
            var seekTime = 0L
            while (seekTime < blockTimeoutMs) {
                delay(blockDurationMs)

                // Paused ticks still wait but add no time, so only unpaused time counts toward the
                // timeout.
                if (isLoading.value) continue

                seekTime += blockDurationMs
                progress.value = seekTime.toFloat() / blockTimeoutMs
            }

            // next changes shared state, so it runs on the main dispatcher after progress is
            // reset.
            withContext(Dispatchers.Main) {
                progress.value = 0f
                next()
            }
        }
        resume()
    }

    private fun shiftBlockIndex(index: Int) {
        blockIndex.update { it + index }

        // The index is captured before the launch so that a later shift cannot change which block
        // gets reported.
        val shownIndex = blockIndex.value
        GlobalScope.launch {
            processBlock(shownIndex)
        }

        currentBlock.value = storiesState.value[currentStoryIndex.value]
    }

    private fun previousBlock() {
        val blocks = storiesState.value
        // BlockState is found by equality and clamped at 0. From block 2 this shifts to block 1;
        // on block 0 nothing shifts, but the timer still restarts.
        val index =
            (blocks.indexOf(currentBlock.value) - 1).coerceAtLeast(0)

        if (index != blocks.indexOf(currentBlock.value)) {
            shiftBlockIndex(-1)
        }
        restartTimer()
    }

    private fun updateCurrentStory() {
        val block = currentBlock.value
        blockProgress.value = block.index
        // block.index must be a valid position in the block's stories.
        currentStory.value = block.data.stories[storyIndex.value]
    }

    private suspend fun processBlock(index: Int) {
        // Only the ACTIVATION type reports each block that is shown; other types report nothing
        // here.
        when (storiesTypeProvider.type.value) {
            ActivationType.ACTIVATION -> {
                shownStoriesUseCase(
                    StoryBlockAction(
                        storiesIds = listOf(storiesIdsProvider[index])
                    )
                )
            }

            else -> {

            }
        }
    }

    companion object {
        private const val NEW_OPERATIONS_BLOCK_TIMEOUT_MS = 60_000
        private const val ACTIVATION_BLOCK_TIMEOUT_MS = 5_000

        private const val NEW_OPERATIONS_COUNTER_DURATION = 100L
        private const val ACTIVATION_COUNTER_DURATION = 10L
    }

    internal val blockTimeoutMs
        get() = when (storiesTypeProvider.type.value) {
            ActivationType.ACTIVATION -> ACTIVATION_BLOCK_TIMEOUT_MS
            else -> NEW_OPERATIONS_BLOCK_TIMEOUT_MS
        }

    internal val blockDurationMs
        get() = when (storiesTypeProvider.type.value) {
            ActivationType.ACTIVATION -> ACTIVATION_COUNTER_DURATION
            else -> NEW_OPERATIONS_COUNTER_DURATION
        }
}
