package unnamed

import kotlin.jvm.internal.Lambda

class ActionInvoker(private val binder: ViewStateMachine.GraphBuilder.StateBuilder) :
    Lambda<Any?>(2),
    Function2<ViewState.Active, ViewAction.StateAction.StateNone, Any?> {
    /**
     * The action argument is ignored; any Active state always moves to None.
     */
    override fun invoke(
        state: ViewState.Active,
        action: ViewAction.StateAction.StateNone,
    ): Any? =
        binder.transitionTo(
            state,
            ViewState.None,
            null,
        )
}
