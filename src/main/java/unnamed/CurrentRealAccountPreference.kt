package unnamed

internal class CurrentRealAccountPreference(preferencesRepository: PreferencesRepository) :
        CurrentRealAccountIdUseCase(preferencesRepository) {
    /**
     * keyName and key use the same string; change them together.
     */
    override val keyName: String = "CURRENT_REAL_ACCOUNT_ID"
    override val key: PreferenceKey<Long> = longPreference("CURRENT_REAL_ACCOUNT_ID")
}
