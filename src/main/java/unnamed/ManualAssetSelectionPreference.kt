package unnamed

import androidx.datastore.preferences.core.Preferences

/**
 * Whether the user picks the traded asset by hand, kept across starts; on until the user turns it
 * off, like the assets sheet's switch.
 */
class ManualAssetSelectionPreference(
    preferencesRepository: PreferencesRepository,
) : PreferenceRepositoryBase<Boolean>(preferencesRepository), ManualAssetSelectionEnabledUseCase {
    override val keyName: String = "MANUAL_ASSET_SELECTION_ENABLED"

    override val key: Preferences.Key<Boolean> = PreferenceKeys.booleanKey(keyName)

    override val defaultValue: Boolean = true

    override fun observe() = flow
}
