package unnamed

class LastAppVersionPreference(
    preferencesRepository: PreferencesRepository
) : BasePreference<String>(preferencesRepository) {

    /**
     * Same string as the key's name, which is all the key compares by.
     */
    override val name: String = "LAST_APP_VERSION"

    override val key: PreferenceStore.PreferenceKey<String> = PreferenceKeys.stringKey("LAST_APP_VERSION")
}
