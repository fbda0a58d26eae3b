package unnamed

class ReceiverLambda(val binder: StateGraph.Builder.StateDefinition) :
    Function2<ViewState.Pending, ViewAction.EventAction.EventNone, Any?> {
    override fun invoke(
        holder: ViewState.Pending,
        action: ViewAction.EventAction.EventNone
    ): Any? {
        // EventNone moves Pending to Idle, passing null as the third argument.
        return this.binder.transition(holder, ViewState.Idle, null)
    }
}
