/*
 * Stores the trading time in seconds as an int preference under its own key.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences.Key

class TradingTimePreference(
  private val preferencesRepository: PreferencesRepository,
  private val featureFlagValueManager: FeatureFlagValueManager,
) : BetDurationUseCase(preferencesRepository) {
  override val keyName = "trading_options_time_in_seconds"
  override val key: Key<Int> = PreferenceKeys.intKey(keyName)

  /**
   * The fallback comes from a feature flag, with 60 seconds as its default.
   */
  override suspend fun loadDefaultValue(): Int =
    featureFlagValueManager.awaitBetTimeInSeconds(defaultBetTime = 60)
}
