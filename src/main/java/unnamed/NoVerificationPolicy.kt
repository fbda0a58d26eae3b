/*
 * Ties the preference use case to one fixed preference key.
 */
package unnamed

internal class NoVerificationPolicy(
    preferencesRepositoryApi: PreferencesRepository,
) : PreferenceUseCase(preferencesRepositoryApi) {
    override val key: String
        get() = "NO_VERIFICATION_ZERO_DAY_ONE_SIGNAL"
}
