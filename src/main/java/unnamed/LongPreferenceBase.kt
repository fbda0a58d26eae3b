/*
 * Base for preferences holding a Long, built on PreferenceRepositoryBase.
 */
package unnamed

abstract class LongPreferenceBase(
    preferencesRepository: PreferencesRepository
): PreferenceRepositoryBase<Long>(preferencesRepository)
