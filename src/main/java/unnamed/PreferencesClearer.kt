/*
 * Clears the injected set of preference keys by passing it whole to PreferencesRepository.clear.
 */
package unnamed

class PreferencesClearer(
    private val preferencesRepository: PreferencesRepository,
    private val prefsSet: Set<@JvmSuppressWildcards ClearKey<*>>
) : PreferencesOperation {

    override suspend fun clear() {
        preferencesRepository.clear(prefsSet)
    }
}
