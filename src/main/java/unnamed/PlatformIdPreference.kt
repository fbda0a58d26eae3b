/*
 * Stores a platform id as a Long preference under the PLATFORM_ID key, with 0 as its default
 * value.
 */
package unnamed

import androidx.datastore.preferences.core.longPreferencesKey

class PlatformIdPreference constructor(preferencesRepository: PreferencesRepository) :
    BasePreference<Long>(preferencesRepository) {

    override val keyName = "PLATFORM_ID"
    override val key = longPreferencesKey(keyName)
    override val defaultValue = 0L
}
