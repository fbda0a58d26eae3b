/*
 * Binds BooleanPreferenceBase2's value type to Boolean and passes the repository straight through.
 */
package unnamed

abstract class BasePreferenceBoolean2(
    preferencesRepository: PreferencesRepository
) : BooleanPreferenceBase2<Boolean>(preferencesRepository)
