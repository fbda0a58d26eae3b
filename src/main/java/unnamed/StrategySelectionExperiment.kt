/*
 * Binds StrategyPreference to the strategy_selection experiment and stores its value under a
 * preferences key of the same name.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

class StrategySelectionExperiment(
    preferencesRepository: PrefsRepository,
    experimentsProviderApi: ExperimentsProviderApi,
    featureFlagValueManager: FeatureFlagValueManager
) : StrategyPreference(
    preferencesRepository,
    experimentsProviderApi,
    featureFlagValueManager
) {

    override val experimentName: String = "strategy_selection"

    /**
     * The stored value is typed as Int.
     */
    override val key: Preferences.Key<Int> = intPreferencesKey("strategy_selection")
}
