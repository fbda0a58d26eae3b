/*
 * Sets the chat-passed state to true, whatever its previous value.
 */
package unnamed

suspend fun SelectHaveAccountViewModelBase.setChatPassed() {
    chatPassedState.update { true }
}
