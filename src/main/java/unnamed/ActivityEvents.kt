package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Events of the main activity that outlive it: each creation, and whether it is in the
 * foreground (set in onStart, cleared in onStop).
 */
class ActivityEvents {
    val isForeground = MutableStateFlow(false)

    /** Emits once per activity creation; the last one is replayed to late collectors. */
    val created = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)

    fun onActivityCreated() {
        created.tryEmit(Unit)
    }
}
