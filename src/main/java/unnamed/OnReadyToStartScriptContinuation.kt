/*
 * Emits one Unit on the view model's startScriptEvents when resumed.
 */
package unnamed

class OnReadyToStartScriptContinuation (private val viewModel: WebViewModel) {
    suspend fun invokeSuspend() {
        this.viewModel.startScriptEvents.emit(Unit)
    }
}
