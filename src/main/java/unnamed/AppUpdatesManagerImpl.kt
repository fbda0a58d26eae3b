package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Play in-app updates: asks the store whether a newer version of the app is out and keeps the
 * answer. A store that cannot be reached counts as no update.
 */
class AppUpdatesManagerImpl(private val context: Context) : AppUpdatesManager {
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

    override suspend fun fetchUpdateStatus(): AppUpdatesManager.Status {
        checkUpdates()
        return if (updateAvailable) AppUpdatesManager.Status.UPDATE_EXIST else AppUpdatesManager.Status.NO_UPDATE
    }

    /** Opens the app's page in the store, where the update is installed. */
    override fun requestUpdate() {
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        context.startActivity(page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The store's answer on a newer version, and the way to get it. */
interface AppUpdatesManager {
    suspend fun fetchUpdateStatus(): Status
    fun requestUpdate()

    enum class Status { UPDATE_EXIST, NO_UPDATE }
}
