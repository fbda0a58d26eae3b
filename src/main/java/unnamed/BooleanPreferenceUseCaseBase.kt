/*
 * Fixes the generic preference base to Boolean values stored through PreferencesRepository.
 */
package unnamed

abstract class BooleanPreferenceUseCaseBase(preferencesRepository: PreferencesRepository) :
    BooleanPreferenceBase2<Boolean>(preferencesRepository)
