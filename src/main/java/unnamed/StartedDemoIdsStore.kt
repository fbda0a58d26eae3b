package unnamed

import kotlinx.coroutines.flow.first

/**
 * Writes merge with the stored set, so stored {a} plus new {a, b} stores {a, b}. writeValue never
 * removes ids.
 */
class StartedDemoIdsStore(
    private val preferencesRepository: PrefsRepository
) : StringSetPreference2(
    preferencesRepository
) {

    /**
     * The set is empty before the first write, so merging starts from nothing.
     */
    override val defaultValue: Set<String> = emptySet()

    override val storageKey: String = "STARTED_DEMO_IDS"

    override val key: PreferenceKey<Set<String>> = PreferenceKeys.stringSetKey(
        storageKey
    )

    // Adds the new ids to the currently stored ones
    override suspend fun writeValue(
        newValue: suspend () -> Set<String>
    ): OperationResult = updatePreference(
        preferencesRepository
    ) { observeValue().first() + newValue() }

}
