/*
 * Supplies the key name, the DataStore string key and an empty default for the last Google client
 * id to PreferenceStringBase.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal class LastGoogleClientIdPreference(
    preferencesRepository: PreferencesRepository,
) : PreferenceStringBase(
    preferencesRepositoryApi = preferencesRepository,
) {

    override val keyName: String = "last_google_client_id"
    override val key: Preferences.Key<String> = stringPreferencesKey("last_google_client_id")
    override val defaultValue: String = ""

}
