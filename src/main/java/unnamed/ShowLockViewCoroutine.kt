package unnamed

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Makes the blocking progress overlay of the host screen visible
internal suspend fun NetworkManager.showLockView(host: HostFragment) {
    // Changing view visibility must happen on the main thread.
    withContext(Dispatchers.Main) {
        host.binding.lockViewWithProgress.root.visibility = View.VISIBLE
    }
}
