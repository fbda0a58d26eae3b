/*
 * Fixes the generic type of BooleanPreferenceBase2 to Boolean for subclasses.
 */
package unnamed

abstract class BasePreferenceBoolean(
    preferencesRepository: PreferencesRepository
) :
    BooleanPreferenceBase2<Boolean>(preferencesRepository)
