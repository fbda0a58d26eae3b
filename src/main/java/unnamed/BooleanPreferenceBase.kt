/*
 * Fixes the base preference's value type to Boolean for subclasses to extend.
 */
package unnamed

abstract class BooleanPreferenceBase(prefsRepository: PreferencesRepository) :
    BooleanPreferenceBase2<Boolean>(prefsRepository)
