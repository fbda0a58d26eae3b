/*
 * Binds the boolean preference launch_first_start, defaulting to true, to FirstStartPreference
 * over the given prefsRepository.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class LaunchFirstStartPref(prefsRepository: PrefsRepository) : FirstStartPreference(prefsRepository) {
    override val key: Preferences.Key<Boolean> = booleanPreferencesKey("launch_first_start")
    override val defaultValue: Boolean = true
    override val keyName: String = "launch_first_start"
}
