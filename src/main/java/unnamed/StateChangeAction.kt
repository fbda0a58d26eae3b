/*
 * Handles a state change: a countdown Start command starts the session timer with its value,
 * Cancel stops it, and any other state leaves the timer untouched. In every case it then proceeds
 * to the next stage with Completed.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StateChangeAction(
    val owner: StateActionBlock,
    val handler: ActionHandler.Stage.Next,
) : Lambda<Any?>(2),
    Function2<ActionContext.Scope, ViewAction.StateAction.StateChange, Any?> {
    override operator fun invoke(
        receiver: ActionContext.Scope,
        stateChange: ViewAction.StateAction.StateChange,
    ): Any? {
        val state = stateChange.state
        if (state is TimerContract.Command.Countdown.Start) {
            receiver.session.timer.start(state.value)
        } else if (state == TimerContract.Command.Countdown.Cancel) {
            receiver.session.timer.cancel()
        }
        return handler.proceed(receiver, ActionContext.Completed, null)
    }
}
