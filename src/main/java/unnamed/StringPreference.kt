package unnamed

/**
 * Base for String-valued preferences; adds nothing to PreferenceDelegate.Base.
 */
abstract class StringPreference(
    preferencesRepository: PreferenceStorage
) : PreferenceDelegate.Base<String>(
    preferencesRepository
)
