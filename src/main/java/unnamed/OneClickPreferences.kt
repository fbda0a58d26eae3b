package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Deals open without a confirmation (the settings screen's one-click deals switch); off until set. */
class OneClickDealsPreference(preferencesRepository: PreferencesRepository) : BasePreferenceBoolean2(preferencesRepository) {
    override val keyName: String = "ONE_CLICK_DEALS"
    override val key: Preferences.Key<Boolean> = booleanPreferencesKey(keyName)
    override val defaultValue: Boolean = false
}

/** The robot stops without a confirmation (the settings screen's one-click stop switch); off until set. */
class OneClickStopRobotPreference(preferencesRepository: PreferencesRepository) : BooleanPreferenceSource(preferencesRepository) {
    override val keyName: String = "ONE_CLICK_STOP_ROBOT"
    override val key: Preferences.Key<Boolean> = booleanPreferencesKey(keyName)
    override val defaultValue: Boolean = false
}
