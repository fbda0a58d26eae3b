package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The robot screen's dialog requests: its view models [show] them, and the screen, while its view
 * exists, takes each in turn through [collectEvents]. Requests made while no screen collects wait
 * in a buffer.
 */
class DialogsProvider {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    fun show(event: Any) {
        events.tryEmit(event)
    }

    /** Suspends for as long as the caller collects; [action] gets the requests one by one. */
    suspend fun collectEvents(action: suspend (Any) -> Unit) {
        events.collect { action(it) }
    }
}
