package unnamed

import androidx.datastore.preferences.core.Preferences

/** Whether the welcome chat was passed; false until stored. */
class WelcomeChatPassedUseCase(
    preferencesRepository: PreferencesRepository,
) : BooleanPreference(preferencesRepository) {
    override val keyName = "WELCOME_CHAT_PASSED"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false

    /** Stores that the welcome chat was passed. */
    suspend fun onPassed() {
        fetchFresh { true }
    }

    /** A (re)started chat is not passed until it is skipped or completed. */
    suspend fun onStarted() {
        fetchFresh { false }
    }
}
