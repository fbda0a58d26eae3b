package unnamed

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Play in-app updates: asks the store whether a newer version of the app is out and keeps the
 * answer. A store that cannot be reached counts as no update.
 */
class AppUpdatesManagerImpl(context: Context) {
    private val appUpdateManager = AppUpdateManagerFactory.create(context)

    /** The last check's answer; false until a check finds an update. */
    var updateAvailable = false
        private set

    suspend fun checkUpdates() {
        updateAvailable = try {
            appUpdateManager.appUpdateInfo.await().updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
