/*
 * Boolean preference base; subclasses supply a suspending, nullable read.
 */
package unnamed

internal abstract class SuspendBooleanPreference(preferencesRepository: PreferencesRepository) :
    PreferenceRepositoryBase<Boolean>(preferencesRepository) {

    abstract suspend fun readValue(): Boolean?
}
