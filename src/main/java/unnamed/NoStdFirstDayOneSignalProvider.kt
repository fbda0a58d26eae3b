/*
 * Preference use case bound to the fixed key NO_STD_FIRST_DAY_ONE_SIGNAL.
 */
package unnamed

class NoStdFirstDayOneSignalProvider(preferencesRepositoryApi: PrefsRepository) :
    PreferenceUseCase(preferencesRepositoryApi) {
    override val key: String
        get() = "NO_STD_FIRST_DAY_ONE_SIGNAL"
}
