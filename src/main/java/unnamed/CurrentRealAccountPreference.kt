/*
 * Supplies the base use case with the name and the Long DataStore key for the current real account
 * id, both built from one string.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

internal class CurrentRealAccountPreference(preferencesRepository: PreferencesRepository) :
        CurrentRealAccountIdUseCase(preferencesRepository) {
    override val keyName: String = "CURRENT_REAL_ACCOUNT_ID"
    override val key: Preferences.Key<Long> = longPreferencesKey("CURRENT_REAL_ACCOUNT_ID")
}
