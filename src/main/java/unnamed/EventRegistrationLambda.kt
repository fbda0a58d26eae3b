/*
 * Builds one state of a StateGraph. It registers an entry action and transitions for the primary
 * and secondary events matched against the graph's outer owner. It also adds handlers picked by
 * type for the StateNone and EventNone actions.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EventRegistrationLambda(val parent: StateGraphOwner.GraphDefinition) : Lambda(1), Function1<StateGraph.Builder.StateScope, Unit>{
    override fun invoke(receiver: StateGraph.Builder.StateScope) {
        // EnterAction gets this lambda, so it can reach parent.
        receiver.whenEntered(EnterAction(this))
        // matchers are built from the instance that encloses the graph definition
        val owner = parent.outer
        receiver.whenEvent(EventMatchers.Factory.primary(owner), PrimaryEventTransition(this, receiver))
        receiver.whenEvent(EventMatchers.Factory.secondary(owner), SecondaryEventTransition(this, receiver))

        // Unlike the other handlers, this one is built from the state scope alone, without this
        // lambda.
        val stateNoneHandler = StateNoneTransition(receiver)
        receiver.whenEvent(StateGraph.TypeMatcher(MachineAction.StateAction.StateNone::class.java), stateNoneHandler)

        val eventNoneHandler = EventNoneTransition(this, receiver)
        receiver.whenEvent(StateGraph.TypeMatcher(MachineAction.EventAction.EventNone::class.java), eventNoneHandler)
    }
}
