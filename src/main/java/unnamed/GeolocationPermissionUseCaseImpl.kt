/*
 * Checks through the Play Services settings client whether device location settings satisfy a
 * location request, and reports the outcome on a shared flow. checkLocationSettings starts the
 * check and returns permissionFlow at once; the task's success or failure listener later emits
 * true or false through onLocationSettingChanged, which onResult also feeds. The flow has no
 * replay, so only collectors already subscribed see an emission.
 */
package unnamed

import android.Manifest
import android.app.Activity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GeolocationPermissionUseCaseImpl(activity: Activity, val prefsUseCase: PreferenceBooleanUseCase) : PermissionUseCaseBase(activity, prefsUseCase) {

    override val prefs: PreferenceRepositoryBase<Boolean>
        get() = prefsUseCase

    override val permission: String
        get() = Manifest.permission.ACCESS_COARSE_LOCATION

    val activity = activity
    val permissionFlow = MutableSharedFlow<Boolean>()

    override fun onLocationSettingChanged(isGpsEnabled: Boolean) {
        // emit is a suspend call, so it runs in a launched coroutine to let the plain task
        // listeners and onResult trigger it.
        GlobalScope.launch {
            permissionFlow.emit(isGpsEnabled)
        }
    }

    /** The answer of the location settings dialog (request 1014) that MainActivity receives. */
    fun onResult(isGpsEnabled: Boolean) = onLocationSettingChanged(isGpsEnabled)

    override fun checkLocationSettings(): MutableSharedFlow<Boolean> {
        val locationRequest = LocationRequest.Builder(1000L).build()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            onLocationSettingChanged(true)
        }
        task.addOnFailureListener {
            onLocationSettingChanged(false)
        }
        return permissionFlow
    }
}
