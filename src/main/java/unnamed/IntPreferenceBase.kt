package unnamed

/**
 * Int-valued preference on the generic base, typed with Int.
 */
abstract class IntPreferenceBase(preferencesRepositoryApi: PreferencesRepository) :
    BooleanPreferenceBase2<Int>(preferencesRepositoryApi)
