package unnamed

class LaunchFirstStartPref(prefsRepository: PrefsRepository) : FirstStartPreference(prefsRepository) {
    /**
     * The key is built from the same string as keyName; keep the two in step.
     */
    override val key: PreferenceStore.PreferenceKey<Boolean> = l92.b("launch_first_start")
    override val defaultValue: Boolean = true
    override val keyName: String = "launch_first_start"
}
