/*
 * Boolean preference stored under stub_is_shown with a default of true, and key and keyName use
 * that same string.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * Логическая настройка «stub_is_shown», по умолчанию true.
 */
class StubIsShownPreference(
    preferencesRepository: PreferencesRepository
) : BasePreferenceBoolean(
    preferencesRepository
) {
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey("stub_is_shown")
    override val defaultValue: Boolean = true
    override val keyName = "stub_is_shown"
}
