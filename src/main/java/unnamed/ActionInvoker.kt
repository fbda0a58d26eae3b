/*
 * Supplies the handler a state-machine graph runs when a Disconnected state receives a Terminate
 * event, returning the builder's transition result.
 */
package unnamed

import com.tinder.StateMachine
import com.tinder.scarlet.Event
import com.tinder.scarlet.SideEffect
import com.tinder.scarlet.State
import kotlin.jvm.internal.Lambda

class ActionInvoker(private val binder: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.Disconnected>) :
    Lambda<Any?>(2),
    Function2<State.Disconnected, Event.OnLifecycle.Terminate, Any?> {
    /**
     * The action argument is ignored; any Disconnected state always moves to Destroyed.
     */
    override fun invoke(
        state: State.Disconnected,
        action: Event.OnLifecycle.Terminate,
    ): Any? =
        with(binder) {
            // Runs inside with(binder) because transitionTo is an extension declared on the state
            // definition builder; the null argument attaches no side effect.
            state.transitionTo(
            State.Destroyed,
            null,
        ) }
}
