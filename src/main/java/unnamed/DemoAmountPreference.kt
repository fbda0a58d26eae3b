package unnamed

import androidx.datastore.preferences.core.longPreferencesKey

class DemoAmountPreference(preferencesRepository: PreferencesRepository) :
    PreferenceValue(preferencesRepository) {

    /**
     * Changing this string also changes the key built from it below.
     */
    override val keyName = "trading_options_demo_amount"

    override val key = longPreferencesKey(keyName)
}

/** A stored number (an amount) under its own key; none stored reads as 0. */
abstract class PreferenceValue(preferencesRepository: PreferencesRepository) : PreferenceRepositoryBase<Long>(preferencesRepository) {
    override val defaultValue: Long = 0L
}
