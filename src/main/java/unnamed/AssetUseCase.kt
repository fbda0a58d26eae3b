package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * The name of the asset the user selected last, kept across starts; empty until one is selected.
 */
class AssetUseCase(
    preferencesRepository: PreferencesRepository,
) : PreferenceStringStorage(preferencesRepository) {
    override val keyName: String = "SELECTED_ASSET"

    override val key: Preferences.Key<String> = PreferenceKeys.stringKey(keyName)

    override val defaultValue: String = ""
}
