package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * Set while a deposit is to be skipped by MakeDepositUpdater; SkipDepositWorker clears it a
 * minute after the first deposit.
 */
class SkipDepositEventPreference(preferencesRepository: PreferencesRepository) :
    PreferenceBooleanSetting(preferencesRepository) {
    override val keyName = "SKIP_DEPOSIT_EVENT"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false
}
