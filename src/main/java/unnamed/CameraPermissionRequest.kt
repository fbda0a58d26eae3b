/*
 * Permission request for CAMERA that relies on PermissionRequestBase for the request flow and
 * gives it the injected boolean preference use case as its repository.
 */
package unnamed

import android.Manifest
import android.app.Activity

class CameraPermissionRequest(
    activity: Activity,
    val prefsUseCase: PreferenceBooleanUseCase
) : PermissionRequestBase(activity),
    PermissionRequestContract {

    override val permission = Manifest.permission.CAMERA

    override fun getPrefsRepository(): PreferenceRepositoryBase<Boolean> = prefsUseCase
}
