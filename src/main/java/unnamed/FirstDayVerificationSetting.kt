/*
 * Preference use case fixed to the key NO_VERIFICATION_FIRST_DAY_ONE_SIGNAL in the given
 * repository.
 */
package unnamed

class FirstDayVerificationSetting(preferencesRepositoryApi: PrefsRepository) :
    PreferenceUseCase(preferencesRepositoryApi) {
    override val key: String = "NO_VERIFICATION_FIRST_DAY_ONE_SIGNAL"
}
