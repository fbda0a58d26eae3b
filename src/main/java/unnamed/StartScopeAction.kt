/*
 * Starts the update check on the coordinator's scope on the IO dispatcher and returns without
 * waiting for it.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartScopeAction(
    private val coordinator: AppUpdateCoordinator
) : () -> Unit {
    override fun invoke() {
        coordinator.scope.launch(Dispatchers.IO){
            CheckForUpdatesStep(coordinator)()
        }
    }
}
