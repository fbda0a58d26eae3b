package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** Whether the user re-registered (a new account on the re-registration screen); false until then. */
class ReRegistrationValueProvider(
    preferencesRepository: PreferencesRepository,
) : BooleanPreference(preferencesRepository) {
    override val keyName = "RE_REGISTRATION"
    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)
    override val defaultValue = false

    fun getReRegistrationFlow(): Flow<Boolean> = flow
}
