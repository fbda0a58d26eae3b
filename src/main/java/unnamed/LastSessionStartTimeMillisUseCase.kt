package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

/** When the last session started, in epoch milliseconds; 0 until MainActivity first writes it. */
class LastSessionStartTimeMillisUseCase(
    preferencesRepository: PreferencesRepository,
) : PreferenceLong(preferencesRepository) {
    override val keyName: String = "last_session_start_time_millis"
    override val key: Preferences.Key<Long> = longPreferencesKey(keyName)
    override val defaultValue: Long = 0L

    /** Stores what block returns. */
    suspend fun updateValue(block: suspend () -> Long): OperationResult = fetchFresh(block)
}
