/*
 * Preference base whose value type is a set of strings, built on BooleanPreferenceBase2 with the
 * given repository.
 */
package unnamed

abstract class StringSetPreference2 (preferencesRepository: PreferencesRepository): BooleanPreferenceBase2<Set<String>>(preferencesRepository)
