/*
 * Supplies a fixed preference key to the PreferenceUseCase base.
 */
package unnamed

class FtdThirdDayKeyProvider(
    preferencesRepositoryApi: PreferencesRepository
) : PreferenceUseCase(preferencesRepositoryApi) {

    override val key: String = "NO_FTD_THIRD_DAY_ONE_SIGNAL"
}
