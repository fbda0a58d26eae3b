/*
 * A two-argument function object that first tracks a click for the parent owner's host, then calls
 * the click handler with the state scope and returns its result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ResultLambda(
    private val parent: ClickScope,
    private val clickHandler: ClickHandlers.Group.Handler,
): Lambda<Any?>(2), Function2<StateGraph.StateScope, ViewAction.StateAction.StateChange, Any?> {
    override fun invoke(receiver: StateGraph.StateScope, action: ViewAction.StateAction.StateChange): Any? {
        ClickTracker.instance.track(parent.owner.host)
        // the handler receiver here is the click handler itself
        return clickHandler.handle(clickHandler, receiver)
    }
}
