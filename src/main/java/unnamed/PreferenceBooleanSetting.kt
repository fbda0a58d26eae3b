/*
 * Base for Boolean settings, handing the preferences repository to BooleanPreferenceBase2 with
 * Boolean as its type argument.
 */
package unnamed

abstract class PreferenceBooleanSetting(preferencesRepositoryApi: PreferencesRepository) :
    BooleanPreferenceBase2<Boolean>(preferencesRepositoryApi)
