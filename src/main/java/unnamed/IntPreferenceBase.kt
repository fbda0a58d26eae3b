package unnamed

/**
 * Int-valued preference on the generic base, typed with Int.
 */
abstract class IntPreferenceBase(preferencesRepositoryApi: PreferencesRepository) :
    BooleanPreferenceBase2<Int>(preferencesRepositoryApi)

/** The same base under the name the counters take it by. */
typealias CounterPreferenceBase = IntPreferenceBase
