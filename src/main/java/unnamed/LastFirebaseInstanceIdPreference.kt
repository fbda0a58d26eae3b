package unnamed

class LastFirebaseInstanceIdPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceItem<String>(preferencesRepository) {
    /**
     * Renaming this key orphans any id already stored under the old one.
     */
    override fun keyName(): String = "last_firebase_app_instance_id"
    override val key: kr6.a<String> = l92.i(keyName())
    override fun defaultValue(): String? = ""
}
