/*
 * Emits the current user's id, or null without a user, as a pending event.
 */
package unnamed

class ProfileUserIdEmitter(private val viewModel: ProfileViewModelBase) {

    suspend fun emit() {
        val user = viewModel.appDataRepository.userState.value
        val userId = user?.id
        viewModel.pendingEvents.emit(userId)
    }
}
