package unnamed

/**
 * Its name and preference key use the same string, "trading_options_asset".
 */
class TradingOptionsAssetPreference(
    preferencesRepository: PrefsRepository,
) : AssetUseCase(preferencesRepository) {
    @JvmField
    val name: String = "trading_options_asset"

    override val key: PreferenceData.Key<String> = PreferenceKeys.of("trading_options_asset")

    override fun getAssetName(): String {
        return name
    }
}
