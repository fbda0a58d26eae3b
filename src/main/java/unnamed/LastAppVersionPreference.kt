/*
 * Defines the string preference for the last app version. keyName and the datastore key use one
 * name, so changing one means changing the other.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

class LastAppVersionPreference(
    preferencesRepository: PreferencesRepository
) : BasePreference<String>(preferencesRepository) {

    override val keyName: String = "LAST_APP_VERSION"

    override val key: Preferences.Key<String> = PreferenceKeys.stringKey("LAST_APP_VERSION")

    /** No version stored yet. */
    override val defaultValue: String = ""
}
