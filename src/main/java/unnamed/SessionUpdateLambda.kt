package unnamed

/**
 * Reducer function that tracks a screen event for the scope's owner and then returns the
 * callback's reduced state.
 */
class SessionUpdateLambda(
    private val scope: SessionUpdateScope,
    private val callback: SessionContract.Reducer.Update
) : Function2<SessionScreen.State, ViewAction.StateAction.StateChange, Any?> {
    override fun invoke(
        state: SessionScreen.State,
        effect: ViewAction.StateAction.StateChange
    ): Any? {
        // Report the owning screen before the update is applied
        ScreenEvents.track(scope.owner.`this$0`)
        // The result is whatever callback.reduce returns for the current state.
        return callback.reduce(state)
    }
}
