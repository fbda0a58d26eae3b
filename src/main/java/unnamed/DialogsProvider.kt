package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The robot screen's dialog requests: its view models [show] them, and the screen, while its view
 * exists, takes each in turn through [collectEvents]. Requests made while no screen collects wait
 * in a buffer.
 */
class DialogsProvider {
    private val events = Channel<Any>(capacity = 16)

    fun show(event: Any) {
        events.trySend(event)
    }

    /** Suspends for as long as the caller collects; [action] gets the requests one by one. */
    suspend fun collectEvents(action: suspend (Any) -> Unit) {
        events.receiveAsFlow().collect { action(it) }
    }
}
