package unnamed

class FtdThirdDayKeyProvider(
    preferencesRepositoryApi: PreferencesRepository
) : PreferenceUseCase(preferencesRepositoryApi) {

    /**
     * Fixed key handed to PreferenceUseCase on every call.
     */
    private val signalKey: String = "NO_FTD_THIRD_DAY_ONE_SIGNAL"

    override fun key(): String {
        return signalKey
    }
}
