package unnamed

import kotlinx.coroutines.launch

class StartScopeAction(
    private val coordinator: AppUpdateCoordinator
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new coroutine, so two calls run the sequence twice.
        coordinator.scope.launch(ze2.d){
            createUpdateSequence(coordinator)()
        }
    }
}
