package unnamed

import androidx.datastore.preferences.core.Preferences

/** How many deposits the user has made; FTDUpdater counts the first one. */
class DepositCounterPreference(
    preferencesRepository: PreferencesRepository,
) : CounterPreferenceBase(preferencesRepository) {
    override val keyName: String = "deposit_counter_key"

    override val key: Preferences.Key<Int> = PreferenceKeys.intKey("deposit_counter_key")

    override val defaultValue: Int = 0
}

/** The counter under the name its writers take it by. */
typealias DepositCounterUseCase = DepositCounterPreference
