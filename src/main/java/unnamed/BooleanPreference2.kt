/*
 * Abstract base that passes the repository straight to BooleanPreferenceBase and adds nothing.
 */
package unnamed

abstract class BooleanPreference(
    preferencesRepository: PreferencesRepository
) : BooleanPreferenceBase(preferencesRepository)
