package unnamed

// Scarlet's Event types under the names this copy uses.
import com.tinder.scarlet.Lifecycle.State as ViewState
import com.tinder.scarlet.State as UiState
import com.tinder.scarlet.WebSocket.Event as ViewEvent

/**
 * Actions a view can receive: a state change, an event, a UI state update, or nothing.
 */
internal sealed class ViewAction {

    internal sealed class StateAction : ViewAction() {

        data class StateChange<T : ViewState>(val state: T) : StateAction()

        object StateNone : StateAction()

    }

    internal sealed class EventAction : ViewAction() {

        data class Event<T : ViewEvent>(val event: T) : EventAction()

        object EventNone : EventAction()

    }

    data class OnStateChange<T : UiState>(val state: T) : ViewAction()

    object NoAction : ViewAction()

}
