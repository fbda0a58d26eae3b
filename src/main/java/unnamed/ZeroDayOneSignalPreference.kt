/*
 * A preference use case bound to one fixed storage key.
 */
package unnamed

class ZeroDayOneSignalPreference(preferencesRepositoryApi: PreferencesRepository) :
    PreferenceUseCase(preferencesRepositoryApi) {
    override val key: String = "NO_STD_ZERO_DAY_ONE_SIGNAL"
}
