/*
 * Ties the shared preference use case to one fixed key.
 */
package unnamed

class FirstLoseRealOneSignalPreference(
    preferencesRepository: PreferencesRepository
) : PreferenceUseCase(preferencesRepository) {
    override val key: String = "FIRST_LOSE_REAL_ONE_SIGNAL"
}
