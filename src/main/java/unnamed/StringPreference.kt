package unnamed

/**
 * Base for String-valued preferences; adds nothing to PreferenceRepositoryBase.
 */
abstract class StringPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceRepositoryBase<String>(
    preferencesRepository
)
