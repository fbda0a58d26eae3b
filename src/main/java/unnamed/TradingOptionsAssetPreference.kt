/*
 * An asset preference whose storage key and reported asset name are the same string.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

class TradingOptionsAssetPreference(
    preferencesRepository: PreferencesRepository,
) : AssetUseCase(preferencesRepository) {
    @JvmField
    val name: String = "trading_options_asset"

    override val key: Preferences.Key<String> = PreferenceKeys.stringKey("trading_options_asset")

    /**
     * Returns the name field, not the key's name, though both strings are equal.
     */
    override fun getAssetName(): String {
        return name
    }
}
