/*
 * Ties this boolean preference to BooleanPreferenceBase through a key name, a DataStore key and a
 * default of false. keyName and key are both built from the same constant, so they cannot drift
 * apart.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Preference of whether the post notifications permission was already asked for. */
class PostNotificationsPermissionPreference internal constructor(
    preferencesRepository: PreferencesRepository,
) : BooleanPreferenceBase(preferencesRepository) {
    override val keyName = KEY_NAME
    override val key: Preferences.Key<Boolean> = booleanPreferencesKey(KEY_NAME)
    override val defaultValue = false
    private companion object {
        const val KEY_NAME = "ASKED_FOR_POST_NOTIFICATIONS_PERMISSION"
    }
}
