/*
 * Adapts a click handler to a two-argument function. Each call looks up a context for the owner's
 * host's outer value, wraps it in params with 0, and passes the receiver to the handler; the
 * state-change action is ignored.
 */
package unnamed

class ReceiverActionLambda(
    private val owner: ActionOwner,
    private val clickHandler: ActionHandlers.Click.Handler,
) : Function2<ActionScope.Receiver, ViewAction.StateAction.StateChange<Nothing?, ActionScope.Receiver>, Any?> {

    override fun invoke(receiver: ActionScope.Receiver, action: ViewAction.StateAction.StateChange<Nothing?, ActionScope.Receiver>): Any? {

        val createContext = ActionScope.Params(ContextRegistry.instance.lookup(owner.host.outer), 0)

        return clickHandler.handle(receiver, createContext, null)
    }
}
