/*
 * Preference base typed to Long that passes its repository straight to PreferenceRepositoryBase.
 */
package unnamed

abstract class LongPreference(preferencesRepository: PreferencesRepository): PreferenceRepositoryBase<Long>(preferencesRepository)
