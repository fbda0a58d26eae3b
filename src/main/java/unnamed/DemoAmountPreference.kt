package unnamed

class DemoAmountPreference(preferencesRepository: PreferencesRepository) :
    PreferenceValue(preferencesRepository) {

    /**
     * Changing this string also changes the key built from it below.
     */
    override val keyName = "trading_options_demo_amount"

    override val key = l92.e(keyName)
}
