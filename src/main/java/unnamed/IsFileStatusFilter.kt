package unnamed

import com.tinder.scarlet.Event
import com.tinder.scarlet.WebSocket

object IsFileStatusFilter : (Event.OnWebSocket.Event<*>) -> Boolean {
    /**
     * True only when the wrapped event is OnConnectionOpened (FileStatus); anything else is rejected.
     */
    override fun invoke(action: Event.OnWebSocket.Event<*>): Boolean =
        action.event is WebSocket.Event.OnConnectionOpened<*>
}
