/*
 * Abstract base that only forwards the preferences repository to BooleanPreferenceBase.
 */
package unnamed

abstract class PreferenceBooleanUseCase(
    preferencesRepository: PreferencesRepository
):BooleanPreferenceBase(preferencesRepository)
