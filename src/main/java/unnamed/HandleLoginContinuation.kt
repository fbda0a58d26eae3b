package unnamed

class HandleLoginContinuation(
    val owner: AuthorizationViewModelBase
) {
    suspend operator fun invoke() {
        owner.run {
            // Cleared before startAsync, so the callbacks start with an empty provider state.
            shouldCleanProvider.clear()
            authorizationCallbacks.startAsync()
        }
    }
}
