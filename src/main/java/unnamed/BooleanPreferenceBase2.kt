package unnamed

/**
 * A stored value of type T read and written through PreferenceRepositoryBase; the Boolean, Int
 * and string-set preferences build on it.
 */
abstract class BooleanPreferenceBase2<T>(preferencesRepository: PreferencesRepository) :
    PreferenceRepositoryBase<T>(preferencesRepository)
