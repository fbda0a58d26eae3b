/*
 * Keeps an integer counter in DataStore preferences under one key, with the key's name repeated as
 * keyName and 0 as the default. The typealias gives the class a second name.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

class VerificationOpenCounterPreference(
    preferencesRepository: PreferencesRepository,
) : CounterPreferenceBase(preferencesRepository) {
    override val keyName: String = "verification_open_counter_key"

    override val key: Preferences.Key<Int> = PreferenceKeys.intKey("verification_open_counter_key")

    override val defaultValue: Int = 0
}

/** The counter under the name its readers take it by. */
typealias VerificationOpenCounterUseCase = VerificationOpenCounterPreference
