package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class LastFirebaseInstanceIdPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceStringBase(preferencesRepository) {
    /**
     * Renaming this key orphans any id already stored under the old one.
     */
    override val keyName: String = "last_firebase_app_instance_id"
    override val key: Preferences.Key<String> = stringPreferencesKey(keyName)
    override val defaultValue: String = ""
}

/** The last Firebase app instance id, under the name GoogleAnalyticManager takes it by. */
typealias FirebaseAppInstanceIdUseCase = LastFirebaseInstanceIdPreference
