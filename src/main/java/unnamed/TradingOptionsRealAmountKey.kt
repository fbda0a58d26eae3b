package unnamed

class TradingOptionsRealAmountKey(preferencesRepository: PreferencesRepository) :
    PreferenceValue(preferencesRepository) {

    override val preferenceKeyName: String = "trading_options_real_amount"

    /**
     * Long key; keep its name equal to preferenceKeyName.
     */
    override val key: PreferenceStore.Key<Long> = SharedUtils.longKey("trading_options_real_amount")
}
