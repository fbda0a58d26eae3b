package unnamed

class PlatformIdPreference constructor(preferencesRepository: PreferencesRepository) :
    BasePreference<Long>(preferencesRepository) {

    /**
     * Values are stored under this name, so renaming it leaves earlier saved IDs unread.
     */
    override val keyName = "PLATFORM_ID"
    override val key = PreferenceKeyFactory.key<Long>(keyName)
}
