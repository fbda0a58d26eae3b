/*
 * When invoked, launches a main-dispatcher coroutine on the host's scope that requests an app
 * update.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScopeLaunchAction(
    private val host: AppUpdateCoordinator
) : () -> Unit {
    override fun invoke() {
        host.scope.launch(Dispatchers.Main) { host.appUpdatesManager.requestUpdate() }
    }
}
