package unnamed

class FewStepsSetting(
    preferencesRepository: PreferencesRepository
) : BooleanTradeSetting(preferencesRepository) {

    /**
     * Both keys use "FEW_STEPS"; the setting is off until stored.
     */
    override val storageKey: String = "FEW_STEPS"
    override val key: PreferencesKey<Boolean> = booleanPreferencesKey("FEW_STEPS")
    override val defaultValue: Boolean = false

}
