package unnamed

/**
 * Логическая настройка «stub_is_shown», по умолчанию true.
 */
class StubIsShownPreference(
    preferencesRepository: PreferencesRepository
) : BasePreferenceBoolean(
    preferencesRepository
) {
    /**
     * Key and preference name share one string. The value reads true until written.
     */
    override val key: PreferenceKey<Boolean> = booleanKey("stub_is_shown")
    override val default: Boolean = true
    override val preferenceName = "stub_is_shown"
}
