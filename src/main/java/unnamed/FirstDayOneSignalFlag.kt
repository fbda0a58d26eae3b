/*
 * Points the inherited preference handling at one fixed storage key.
 */
package unnamed

class FirstDayOneSignalFlag(
    preferencesRepositoryApi: PreferencesRepository,
) : PreferenceUseCase(preferencesRepositoryApi) {

    override val key: String = "NO_FTD_FIRST_DAY_ONE_SIGNAL"
}
