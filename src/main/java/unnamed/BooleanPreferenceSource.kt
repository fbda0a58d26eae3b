package unnamed

/**
 * Fixes the preference value type to Boolean and passes the repository through to the base.
 */
public abstract class BooleanPreferenceSource(
    preferencesRepository: PreferencesRepository,
) : BooleanPreferenceBase(preferencesRepository)
