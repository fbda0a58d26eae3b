/*
 * Reports whether the package named in the current app config is installed, taking the name from
 * the first value of appData's state flow.
 */
package unnamed

import android.content.pm.PackageManager
import com.api.core.backend.repositories.app_data.models.CommonConfig
import kotlinx.coroutines.flow.first

internal class CheckPlatformInstalledUseCaseBase(
    private val packageManager: PackageManager,
    private val appData: AppData,
) : PlatformInstalledUseCaseApi {

    override suspend fun checkOptionsInstalled(): Boolean {
        // Any successful lookup counts as installed. Only PackageManager.NameNotFoundException
        // becomes false; other exceptions reach the caller.
        return try {
            packageManager.getPackageInfoCompat(getOptionsPackage())
            return true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    override suspend fun getOptionsPackage(): String {
        return (appData.placeholderState.first() as CommonConfig).platformPackageName!!
    }
}
