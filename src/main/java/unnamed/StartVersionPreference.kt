package unnamed

import androidx.datastore.preferences.core.Preferences

class StartVersionPreference(
    preferencesRepository: PreferencesRepository,
) : PreferenceStringStorage(preferencesRepository) {
    override val keyName: String = "START_APP_VERSION"

    /**
     * The same string as keyName; change both together.
     */
    override val key: Preferences.Key<String> = PreferenceKeys.stringKey("START_APP_VERSION")

    /** Empty until the version of the first start is stored. */
    override val defaultValue: String = ""
}
