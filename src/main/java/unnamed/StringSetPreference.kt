/*
 * Base for preferences that hold a set of strings through the repository.
 */
package unnamed

internal abstract class StringSetPreference(preferencesRepository: PreferencesRepository) :
    PreferenceRepositoryBase<Set<String>>(preferencesRepository)
