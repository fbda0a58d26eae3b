/*
 * Bridges state machine transitions to the host's event store. The published state is read from
 * the machine's state reference at handling time, not taken from the transition itself.
 */
package unnamed

internal class StateTransitionHandler(
    private val owner: StateHolder.Session.Listener
) : Function1<StateMachine.Transition, Unit> {
    override fun invoke(transition: StateMachine.Transition) {
        // Publishes the current state only when a valid transition changed it.
        if (transition is StateMachine.Transition.Valid && transition.fromState != transition.toState) {
            val host = owner.host
            val store = host.events
            val reducer = host.machine
            store.push(MachineEvent.StateChanged(reducer.stateRef.get() as MachineState))
        }
    }
}
