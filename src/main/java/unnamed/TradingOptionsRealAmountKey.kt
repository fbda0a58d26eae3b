/*
 * Binds the long-typed DataStore preference named trading_options_real_amount to the shared
 * preference-value base. keyName and the key use the same string.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

class TradingOptionsRealAmountKey(preferencesRepository: PreferencesRepository) :
    PreferenceValue(preferencesRepository) {

    override val keyName: String = "trading_options_real_amount"

    override val key: Preferences.Key<Long> = longPreferencesKey("trading_options_real_amount")
}
