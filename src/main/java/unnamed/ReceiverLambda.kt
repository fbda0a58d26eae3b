/*
 * Supplies the Terminate handler for the Disconnecting state of a Tinder StateMachine graph. It
 * holds the state definition builder so that transitionTo can be called in its scope, and it never
 * reads the event argument.
 */
package unnamed

import com.tinder.StateMachine
import com.tinder.scarlet.Event
import com.tinder.scarlet.SideEffect
import com.tinder.scarlet.State

class ReceiverLambda(val binder: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Disconnecting>) :
    Function2<State.Disconnecting, Event.OnWebSocket.Terminate, Any?> {
    override fun invoke(
        holder: State.Disconnecting,
        action: Event.OnWebSocket.Terminate
    ): Any? {
        // Terminate moves Disconnecting to Disconnected, passing null as the side effect.
        return with(this.binder) { holder.transitionTo(State.Disconnected, null) }
    }
}
