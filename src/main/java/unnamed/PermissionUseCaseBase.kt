package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A runtime permission the app asks for from an activity: which [permission], the preference
 * that remembers the asking, and the device location setting the permission needs, checked by
 * [checkLocationSettings] and answered through [onLocationSettingChanged].
 */
abstract class PermissionUseCaseBase(activity: Activity, prefs: PreferenceRepositoryBase<Boolean>) {
    abstract val prefs: PreferenceRepositoryBase<Boolean>

    abstract val permission: String

    abstract fun onLocationSettingChanged(isGpsEnabled: Boolean)

    /** Starts the check and returns the flow its answer comes in. */
    abstract fun checkLocationSettings(): MutableSharedFlow<Boolean>
}
