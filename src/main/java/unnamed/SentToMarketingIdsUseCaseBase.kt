/*
 * Keeps a set of ids under the key SENT_REGISTER_EVENT_IDS, empty by default, and adds new ids to
 * it.
 */
package unnamed

import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.first

internal class SentToMarketingIdsUseCaseBase(
    private val preferencesRepository: PreferencesRepository
) : StringSetPreference(preferencesRepository) {
    override val keyName: String = "SENT_REGISTER_EVENT_IDS"
    override val key = stringSetPreferencesKey("SENT_REGISTER_EVENT_IDS")
    override val defaultValue: Set<String> = emptySet()

    suspend fun writeValue(value: suspend () -> Set<String>) = insert(preferencesRepository) {
        // The stored set as it is now (the store's flow never completes).
        val currentList = flow.first()
        // This is a set union, so stored ids are kept and duplicates collapse. Adding {"b","c"} to
        // {"a","b"} stores {"a","b","c"}.
        currentList + value()
    }
}
