package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.first

/** The camera request under the name the verification screen takes it by. */
typealias CameraPermissionUseCase = CameraPermissionRequest

/** A runtime permission that a screen asks for through its own launcher. */
interface PermissionRequestContract {
    val permission: String
}

/**
 * Asks for [permission] from [activity]; the preference of [getPrefsRepository] remembers that it
 * was asked once, so a later refusal without rationale sends the user to the settings.
 */
abstract class PermissionRequestBase(private val activity: Activity) {
    abstract val permission: String

    abstract fun getPrefsRepository(): PreferenceRepositoryBase<Boolean>

    /** The permission to hand to the request launcher. */
    fun execute(): String = permission

    suspend fun requestPermission(
        onPermissionAllowed: () -> Unit,
        onActivateManuallyRequired: () -> Unit,
        onRequestPermission: () -> Unit
    ) {
        val prefs = getPrefsRepository()
        when {
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                onPermissionAllowed()
            prefs.flow.first() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                onActivateManuallyRequired()
            else -> {
                prefs.fetchFresh { true }
                onRequestPermission()
            }
        }
    }
}
