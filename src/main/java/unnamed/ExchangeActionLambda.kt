/*
 * Wraps an Update action as a state reducer: each call registers owner.parent.outer with
 * EventRegistry, then returns Update.reduce's result, and the StateChange argument is ignored.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ExchangeActionLambda(
    val owner: EventRegistrationLambda,
    val action: ExchangeContract.Action.Update
) : Lambda<ExchangeStore.State>(2), (ExchangeStore.State, ViewAction.StateAction.StateChange) -> ExchangeStore.State {

    override fun invoke(receiver: ExchangeStore.State, param: ViewAction.StateAction.StateChange): ExchangeStore.State {
        EventRegistry.register(owner.parent.outer)
        return ExchangeContract.Action.Update.reduce(action, receiver)
    }
}
