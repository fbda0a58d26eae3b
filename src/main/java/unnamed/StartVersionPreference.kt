package unnamed

class StartVersionPreference(
    preferencesRepository: PreferencesRepository,
) : PreferenceStringStorage(preferencesRepository) {
    override val preferenceName: String = "START_APP_VERSION"

    /**
     * The same string as preferenceName; change both together.
     */
    override val key: Key2<String> = PreferenceKeys.stringKey("START_APP_VERSION")
}
