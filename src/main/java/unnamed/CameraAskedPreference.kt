package unnamed

import androidx.datastore.preferences.core.Preferences

/** Whether the app has asked for the camera permission (verification); false until it has. */
class CameraAskedPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceBooleanUseCase(preferencesRepository) {
    override val keyName = "camera_permission_asked"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}

/** The dialog shown before the verification page may use the camera: no access to the camera. */
object CameraPermissionDialogRes : PermissionDialogResProviderApi {
    override val title: Int = StringResourceIds.no_access_to_camera_title
    override val message: Int = StringResourceIds.no_access_to_camera_text
}
