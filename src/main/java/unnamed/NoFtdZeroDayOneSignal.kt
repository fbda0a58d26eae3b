/*
 * Binds the shared preference use case to one fixed preference key.
 */
package unnamed

class NoFtdZeroDayOneSignal(
    preferencesRepositoryApi: PreferencesRepository
) : PreferenceUseCase(preferencesRepositoryApi) {

    override val key = "NO_FTD_ZERO_DAY_ONE_SIGNAL"
}
