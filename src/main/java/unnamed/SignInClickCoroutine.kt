/*
 * Emits a lambda that returns true into the view model's sign-in events.
 */
package unnamed

suspend fun signInClick(viewModel: WelcomeChatViewModelBase) {
    viewModel.signInEvents.emit { true }
}
