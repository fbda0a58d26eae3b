package unnamed

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps a screen's scroll position when it is shown again: the first scroll after
 * [onScreenShown] (the one a re-layout makes) is undone by AutoScrollListener. A flag no scroll
 * used is dropped after a moment, in [scope].
 */
class ScrollTracker : ScrollRevertState {
    override var revertNextScroll: Boolean = false

    var scope: CoroutineScope? = null

    private var resetJob: Job? = null

    fun onScreenShown() {
        revertNextScroll = true
        resetJob?.cancel()
        resetJob = scope?.launch {
            delay(500.milliseconds)
            revertNextScroll = false
        }
    }
}
