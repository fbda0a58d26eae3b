package unnamed

/**
 * Whether the select-have-account screen was passed; the select screen stores true, the launch
 * reads it to pick the first screen. False until stored.
 */
class SelectAccountScreenPassedUseCase(
    preferencesRepository: PreferencesRepository
) : BooleanPreferenceUseCaseBase(preferencesRepository) {
    override val keyName = "SELECT_ACCOUNT_SCREEN_PASSED"
    override val key = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}
