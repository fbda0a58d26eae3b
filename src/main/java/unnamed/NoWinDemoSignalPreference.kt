/*
 * Preference use case bound to one fixed storage key string.
 */
package unnamed

class NoWinDemoSignalPreference(preferencesRepositoryApi: PreferencesRepository) :
    PreferenceUseCase(preferencesRepositoryApi) {
    override val key: String = "NO_WIN_DEMO_ZERO_DAY_ONE_SIGNAL"
}
