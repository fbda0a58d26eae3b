package unnamed

class HandleLoginContinuation(
    val owner: ReporterRegistrationViewModel
) {
    suspend operator fun invoke() {
        owner.run {
            // Asked for before startAsync: the sign-in forms are cleared the next time they show.
            shouldCleanProvider.request()
            authorizationCallbacks.startAsync()
        }
    }
}
