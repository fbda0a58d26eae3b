package unnamed

/**
 * Fixes the stored value type of PreferenceRepositoryBase to String for subclasses.
 */
abstract class PreferenceStringStorage(
    preferencesRepositoryApi: PreferencesRepository
) : PreferenceRepositoryBase<String>(preferencesRepositoryApi) {


}

/** The String preference base under the name some callers take it by. */
typealias PreferenceStringBase = PreferenceStringStorage
