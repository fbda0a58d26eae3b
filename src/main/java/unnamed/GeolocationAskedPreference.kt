package unnamed

import androidx.datastore.preferences.core.Preferences

/** Whether the app has asked for the location permission; false until it has. */
class GeolocationAskedPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceBooleanUseCase(preferencesRepository) {
    override val keyName = "geolocation_permission_asked"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}
