package unnamed

object IsFileStatusFilter : (ViewAction.EventAction.EventWrapper) -> Boolean {
    /**
     * True only when the wrapped event is a FileStatus; anything else is rejected.
     */
    override fun invoke(action: ViewAction.EventAction.EventWrapper): Boolean =
        action.event is ViewEvent.Type.FileStatus
}
