package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * The name of the asset the user selected last, kept across starts; empty until one is selected.
 */
open class AssetUseCase(
    preferencesRepository: PreferencesRepository,
) : PreferenceStringStorage(preferencesRepository) {
    override val keyName: String = "SELECTED_ASSET"

    override val key: Preferences.Key<String> = PreferenceKeys.stringKey(keyName)

    override val defaultValue: String = ""

    /** The name the asset is stored under. */
    open fun getAssetName(): String = keyName
}
