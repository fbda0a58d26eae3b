/*
 * String-set preference holding started demo ids under STARTED_DEMO_IDS, empty by default.
 * writeValue reads the current set once through flow.first() and merges as a set union, so {a}
 * plus {a, b} stores {a, b}.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class StartedDemoIdsStore(
    private val preferencesRepository: PrefsRepository
) : StringSetPreference2(
    preferencesRepository
) {

    override val defaultValue: Set<String> = emptySet()

    override val keyName: String = "STARTED_DEMO_IDS"

    override val key: Preferences.Key<Set<String>> = PreferenceKeys.stringSetKey(
        keyName
    )

    // Adds the new ids to the currently stored ones
    suspend fun writeValue(
        newValue: suspend () -> Set<String>
    ): OperationResult = insert(
        preferencesRepository
    ) { flow.first() + newValue() }

}
